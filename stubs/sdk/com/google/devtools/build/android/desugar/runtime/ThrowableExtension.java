// Stand-in for the desugar runtime's ThrowableExtension (not served by Maven Central):
// printStackTrace hands on to Throwable.printStackTrace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
