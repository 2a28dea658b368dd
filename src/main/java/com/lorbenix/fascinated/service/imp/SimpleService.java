/*
 * Minimal IService whose only behaviour is a fixed toString text, creatable by class name through
 * ServiceFactory.
 */
package com.lorbenix.fascinated.service.imp;

import com.lorbenix.fascinated.service.i.IService;

public class SimpleService implements IService {

    @Override
    public String toString() {
        return "SimpleService ++++";
    }
}
