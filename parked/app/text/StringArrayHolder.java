package app.text;

import app.AppGraph;

import strings.StringsBase;

public final class StringArrayHolder extends StringsBase {
    // Every variant passes the same arguments on.
    public StringArrayHolder(int variant) {
        super(AppGraph.of(new String[]{""}),
                new String[0]);
    }
}
