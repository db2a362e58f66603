// Stand-in for the outside view framework: ends a request whose response is written.
package com.iplanet.jato;

public class CompleteRequestException extends RuntimeException {
}
