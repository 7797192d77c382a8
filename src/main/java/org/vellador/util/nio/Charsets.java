/*
 * Holds a shared UTF-8 Charset constant; the class cannot be instantiated.
 */
package org.vellador.util.nio;

import java.nio.charset.Charset;

public class Charsets
{

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Charsets()
    {
    }
}
