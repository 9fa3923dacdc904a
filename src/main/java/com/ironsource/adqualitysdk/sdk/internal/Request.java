/*
 * Builds a named request. RequestOptions gathers optional settings through setters, and each field
 * stays null until it is set. Its build method joins a target, the name at index of names and the
 * options themselves into a Request. The Request keeps a reference to that same RequestOptions
 * object, so setters called after build still change what the request sees.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

/** A request for a target, under the name at index of names, with the options it was built from. */
public final class Request {
  public final RequestInfo target;
  public final String name;
  public final RequestOptions options;

  /**
   * Private, so RequestOptions.build is the only way to make a Request.
   */
  private Request(RequestInfo target, String name, RequestOptions options) {
    this.target = target;
    this.name = name;
    this.options = options;
  }

  public static final class RequestOptions {
    public Integer retries, timeout, priority, limit, delay, maxSize;
    public Boolean async, followRedirects, verbose, cache, secure;
    public Callback callback;

    public void setRetries(Integer retries) { this.retries = retries; }
    public void setTimeout(Integer timeout) { this.timeout = timeout; }
    public void setAsync(Boolean async) { this.async = async; }
    public void setPriority(Integer priority) { this.priority = priority; }
    public void setLimit(Integer limit) { this.limit = limit; }
    public void setFollowRedirects(Boolean followRedirects) { this.followRedirects = followRedirects; }
    public void setDelay(Integer delay) { this.delay = delay; }
    public void setVerbose(Boolean verbose) { this.verbose = verbose; }
    public void setMaxSize(Integer maxSize) { this.maxSize = maxSize; }
    public void setCache(Boolean cache) { this.cache = cache; }
    public void setSecure(Boolean secure) { this.secure = secure; }
    public void setCallback(Callback callback) { this.callback = callback; }

    /**
     * With names ["a", "b"] and index 1, the request is named "b"; an index outside names makes
     * get throw IndexOutOfBoundsException.
     */
    public Request build(RequestInfo target, List<String> names, int index) {
      return new Request(target, names.get(index), this);
    }
  }
}
