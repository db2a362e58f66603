// Stand-in for the outside admin console framework: reads and writes a service's templates in the
// directory at the page session's location; global values live at the directory root ("").
package com.iplanet.am.console.service.model;

import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.base.model.AMModelBase;
import com.iplanet.am.sdk.AMException;
import com.iplanet.am.sdk.AMStoreConnection;
import com.iplanet.am.sdk.AMStoreConnection.AttributeSchema;
import com.iplanet.am.sdk.AMTemplate;
import com.iplanet.sso.SSOException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class SMDataModelImpl extends AMModelBase implements SMDataModel {
    private final String serviceName;
    private final boolean processTemplate;
    private int currentType;
    private AttributeSchema current;

    public SMDataModelImpl(HttpServletRequest req, String rbName, Map map, String svcName,
        boolean processTemplate) {
        super(req, rbName, map);
        serviceName = svcName;
        this.processTemplate = processTemplate;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isTemplateLevel() {
        return processTemplate;
    }

    private List<AttributeSchema> rows(int type) {
        List<AttributeSchema> rows = new ArrayList<AttributeSchema>();
        for (AttributeSchema a : AMStoreConnection.getSchemas().getOrDefault(serviceName,
                Collections.<AttributeSchema>emptyList())) {
            if (a.type == type) {
                rows.add(a);
            }
        }
        return rows;
    }

    public int getSize(int type) {
        return rows(type).size();
    }

    public boolean setCurrentRow(int type, int index) {
        List<AttributeSchema> rows = rows(type);
        if (index < 0 || index >= rows.size()) {
            return false;
        }
        currentType = type;
        current = rows.get(index);
        return true;
    }

    public String getAttrName() {
        return current.name;
    }

    public String getAttrLabel() {
        return current.label;
    }

    public Set getAttrValues() {
        Set values = getValues(currentType).get(current.name);
        return values == null ? Collections.emptySet() : values;
    }

    private AttributeSchema find(int type, Object name) {
        for (AttributeSchema a : rows(type)) {
            if (a.name.equals(name)) {
                return a;
            }
        }
        return null;
    }

    /** Whether the attribute of the current row's schema type is read-only. */
    public boolean isAttrReadOnly(String name) {
        AttributeSchema a = find(currentType, name);
        return a != null && a.readOnly;
    }

    protected AMTemplate getTemplate(int type) throws AMException, SSOException {
        return dpStoreConn.getObject(type == 0 ? "" : getLocationDN()).getTemplate(serviceName, type);
    }

    /** The values of the service at the location and schema type; none where it has no template. */
    protected Map<String, Set<String>> getValues(int type) {
        try {
            AMTemplate template = getTemplate(type);
            if (template.isExists()) {
                return template.getAttributes();
            }
        } catch (AMException | SSOException e) {
            debugWarning("SMDataModelImpl.getValues", e);
        }
        return Collections.emptyMap();
    }

    public String getPriority() {
        try {
            return getTemplate(2).getPriority();
        } catch (AMException | SSOException e) {
            return "";
        }
    }

    /** Stores the values of writable attributes of the schema type; refuses the others. */
    public void setAttrValues(int type, Map values) throws AMConsoleException {
        List<String> errors = new ArrayList<String>();
        Map<String, Set<String>> allowed = new HashMap<String, Set<String>>();
        for (Object name : values.keySet()) {
            AttributeSchema a = find(type, name);
            if (a == null || a.readOnly) {
                errors.add(name + " - not writable");
            } else {
                allowed.put((String)name, (Set<String>)values.get(name));
            }
        }
        try {
            if (!allowed.isEmpty()) {
                getTemplate(type).setAttributes(allowed);
            }
        } catch (AMException | SSOException e) {
            errors.add(e.getMessage());
        }
        if (!errors.isEmpty()) {
            throw new AMConsoleException(errors);
        }
    }

    /** Checks that the location is in the directory. */
    public void process() throws AMConsoleException {
        try {
            if (!dpStoreConn.getObject(getLocationDN()).isExists()) {
                throw new AMConsoleException(Collections.singletonList(
                    "no such location: " + getLocationDN()));
            }
        } catch (SSOException e) {
            throw new AMConsoleException(Collections.singletonList(e.getMessage()));
        }
    }
}
