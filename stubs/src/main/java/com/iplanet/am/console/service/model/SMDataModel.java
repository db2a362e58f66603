// Stand-in for the outside admin console framework: a service's attributes at a location, one
// row per attribute of each schema type (0 global, 1 organization, 2 dynamic).
package com.iplanet.am.console.service.model;

import com.iplanet.am.console.base.model.AMConsoleException;

import java.util.Map;
import java.util.Set;

public interface SMDataModel {
    String getServiceName();

    boolean isTemplateLevel();

    int getSize(int type);

    boolean setCurrentRow(int type, int index);

    String getAttrName();

    String getAttrLabel();

    Set getAttrValues();

    boolean isAttrReadOnly(String name);

    String getPriority();

    void setAttrValues(int type, Map values) throws AMConsoleException;

    void process() throws AMConsoleException;
}
