// Stand-in for the outside view framework: a view holding named children, made on first use by
// createChild; a display field takes the value posted under its qualified name.
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.DisplayFieldImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class ContainerViewBase implements View {
    private final View parent;
    private final String name;
    private final Set<String> registered = new HashSet<String>();
    private final Map<String, View> children = new HashMap<String, View>();

    protected ContainerViewBase(View parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getQualifiedName() {
        return parent == null ? name : parent.getQualifiedName() + "." + name;
    }

    /** The qualified name of a child drawn now. */
    public String getChildQualifiedName(String childName) {
        return getQualifiedName() + "." + childName;
    }

    protected void registerChild(String name, Class childClass) {
        registered.add(name);
    }

    protected abstract View createChild(String name);

    public View getChild(String name) {
        return getChild(name, getChildQualifiedName(name));
    }

    protected View getChild(String name, String qualifiedName) {
        View child = children.get(qualifiedName);
        if (child == null) {
            child = createChild(name);
            String posted = getRequestContext().getRequest().getParameter(qualifiedName);
            if (posted != null && child instanceof DisplayFieldImpl) {
                ((DisplayFieldImpl)child).setValue(posted);
            }
            children.put(qualifiedName, child);
        }
        return child;
    }

    public DisplayFieldImpl getDisplayField(String name) {
        return (DisplayFieldImpl)getChild(name);
    }

    public Object getDisplayFieldValue(String name) {
        return getDisplayField(name).getValue();
    }

    public void setDisplayFieldValue(String name, Object value) {
        getDisplayField(name).setValue(value);
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
    }

    public ViewBeanBase getParentViewBean() {
        return parent instanceof ViewBeanBase ? (ViewBeanBase)parent
            : ((ContainerViewBase)parent).getParentViewBean();
    }

    public RequestContext getRequestContext() {
        return getParentViewBean().getRequestContext();
    }

    public ViewBean getViewBean(Class viewBeanClass) {
        return getRequestContext().getViewBeanManager().getViewBean(viewBeanClass);
    }
}
