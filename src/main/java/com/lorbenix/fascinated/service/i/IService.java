package com.lorbenix.fascinated.service.i;

/**
 * Marker interface for services that are instantiated by class name.
 */
public interface IService {
}
