// Stand-in for the outside admin console framework: an attribute and the values posted for it.
package com.iplanet.am.console.components.view.html;

import java.util.Set;

public class DynamicGUI {
    private final String name;
    private final Set values;

    public DynamicGUI(String name, Set values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public Set getValues() {
        return values;
    }
}
