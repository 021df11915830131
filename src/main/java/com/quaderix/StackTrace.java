/*
 * Formats stack frames of the current thread as "class.method:line" strings for logging. Entry i
 * reads array index i + 4, and indexes past the end give "<bottom of call stack>".
 */
package com.quaderix;

public class StackTrace {
    /**
     * Builds n lines, each starting with a separator. An n of zero or less returns just "\n".
     */
    public static String getCallers(int n){
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuffer buf = new StringBuffer("\n");
        for(int i = 0; i < n; i++){
            buf.append("===========================")
                    .append(getCaller(stack,i)).append("\n");
        }
        return buf.toString();
    }

    public static String getCaller(){
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Reads the entry at index 1, which is array index 5.
        return getCaller(stack,1);
    }

    private static String getCaller(StackTraceElement[] stack, int i){
        if(i+4 < stack.length){
            StackTraceElement element = stack[i+4];
            return (element.getClassName()+"."+element.getMethodName()+":"+element.getLineNumber());
        }
        return "<bottom of call stack>";
    }
}
