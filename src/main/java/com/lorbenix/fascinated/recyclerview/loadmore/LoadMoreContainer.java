/*
 * Marker type with no methods; the loading list passes itself as one to footer callbacks.
 */
package com.lorbenix.fascinated.recyclerview.loadmore;

public interface LoadMoreContainer {
}
