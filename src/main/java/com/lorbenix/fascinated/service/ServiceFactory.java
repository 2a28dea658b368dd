/*
 * Creates IService instances from a fully qualified class name by reflection, through a lazily
 * created holder-class singleton. The named class needs an accessible no-argument constructor. A
 * missing class or failed construction prints the stack trace and returns null, while a class that
 * is not an IService fails the cast.
 */
package com.lorbenix.fascinated.service;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.fascinated.service.i.IService;

public final class ServiceFactory {

    public static ServiceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }

    public IService createService(String name){
        return instantiate(name);
    }

    private IService instantiate(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            return (IService) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
}
