// Stand-in for the outside admin console framework: a service's page, with a view per schema
// type, the priority of the location's dynamic template, and saving what the views post.
package com.iplanet.am.console.service;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.components.view.html.DynamicGUI;
import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.am.util.Debug;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;

import java.util.HashMap;
import java.util.Map;

public abstract class SMDataViewBean extends AMViewBeanBase {
    public static final String[] DATA_VIEWS = {"GlobalDataView", "OrgDataView", "DynamicDataView"};
    public static final String PRIORITY = "priority";
    private static final Debug DEBUG = new Debug("amConsole");

    public SMDataViewBean(String name) {
        super(name);
        registerChild(PRIORITY, StaticTextField.class);
        for (String view : DATA_VIEWS) {
            registerChild(view, SMDataView.class);
        }
    }

    protected View createChild(String name) {
        if (name.equals(PRIORITY)) {
            return new StaticTextField(this, name, "");
        }
        return super.createChild(name);
    }

    public abstract SMDataModel getModel();

    private String fromRequest(String param) {
        String value = getRequestContext().getRequest().getParameter(param);
        if (value != null) {
            setPageSessionAttribute(param, value);
        }
        return (String)getPageSessionAttribute(param);
    }

    public String getServiceName() {
        return fromRequest("ServiceName");
    }

    public boolean isTemplate() {
        return Boolean.parseBoolean(fromRequest("Template"));
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        setDisplayFieldValue(PRIORITY, getModel().getPriority());
    }

    public void handleSubmitButtonRequest(RequestInvocationEvent event)
        throws ModelControlException {
        for (String name : DATA_VIEWS) {
            SMDataView view = (SMDataView)getChild(name);
            Map values = new HashMap();
            for (Object gui : view.getDynamicCompList()) {
                values.put(((DynamicGUI)gui).getName(), ((DynamicGUI)gui).getValues());
            }
            try {
                getModel().setAttrValues(view.getSchemaType(), values);
            } catch (AMConsoleException e) {
                DEBUG.warning("SMDataViewBean.handleSubmitButtonRequest", e);
            }
        }
        forwardTo(getRequestContext());
    }
}
