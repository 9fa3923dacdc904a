/*
 * Collects target, source and error classes and callbacks through RequestConfigBuilder's add
 * methods, then build turns them into a RequestConfig. Each list keeps the order of its adds,
 * duplicates included.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.ArrayList;
import java.util.List;

/** The classes and callbacks that a request is configured with. */
public final class RequestConfig {
  public final List<Class> targets;
  public final List<Class> sources;
  public final List<Class> errors;
  public final List<Callback> callbacks;

  /**
   * Copies each of the builder's lists, so adds made to the builder after build do not reach this
   * config.
   */
  private RequestConfig(RequestConfigBuilder builder) {
    targets = new ArrayList<>(builder.targets);
    sources = new ArrayList<>(builder.sources);
    errors = new ArrayList<>(builder.errors);
    callbacks = new ArrayList<>(builder.callbacks);
  }

  public static final class RequestConfigBuilder {
    private final List<Class> targets = new ArrayList<>();
    private final List<Class> sources = new ArrayList<>();
    private final List<Class> errors = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();

    public void addTarget(Class target) { targets.add(target); }

    public void addSource(Class source) { sources.add(source); }

    public void addError(Class error) { errors.add(error); }

    public void addCallback(Callback callback) { callbacks.add(callback); }

    public RequestConfig build() { return new RequestConfig(this); }
  }
}
