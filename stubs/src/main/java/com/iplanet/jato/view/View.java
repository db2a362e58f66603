// Stand-in for the outside view framework.
package com.iplanet.jato.view;

public interface View {
    String getName();

    String getQualifiedName();
}
