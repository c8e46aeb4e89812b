/*
 * Keeps a host view plus the router, cache, helper and config taken from one repository at
 * construction, for subclasses to use through protected fields.
 */
package com.talreto.jacob;

public class ComponentHolder {
    public static final String TAG = "Rv";

    protected HostView view;
    protected ComponentRepository repository;
    protected Router router;
    protected Cache cache;
    protected Config config;
    protected ComponentHelper helper;

    public ComponentHolder(HostView view, ComponentRepository repository) {
        this.view = view;
        this.repository = repository;
        this.router = repository.getRouter();
        this.cache = repository.getCache();
        this.helper = repository.getHelper();
        this.config = repository.getConfig();
    }
}
