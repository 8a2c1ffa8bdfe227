// Stand-in for the LINE SDK (LineEnvConfig), written for this project with only the members the app calls.
package com.linecorp.linesdk.api;

/** LINE environment settings the app may subclass; the stand-in reaches no LINE server. */
public class LineEnvConfig {
}
