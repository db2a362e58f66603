// Stand-in for the outside admin console framework: the base of a console module's servlet.
package com.iplanet.am.console.base;

import com.iplanet.jato.ApplicationServletBase;

public class ConsoleServletBase extends ApplicationServletBase {
}
