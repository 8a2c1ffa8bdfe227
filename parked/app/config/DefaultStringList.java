/*
 * A StringConfig built from a one-element graph and an empty extra array.
 */
package app.config;

import graph.AppGraph;

import strings.StringConfig;

public final class DefaultStringList extends StringConfig {
  public DefaultStringList() {
    super(AppGraph.of(new String[] {""}), new String[] {});
  }
}
