/*
 * Two-way JSON mapping: from parses body as clazz, and to serializes back.
 */
package com.baidu.waimai.link.model;

/**
 * json与对象之间的转换
 */
public interface Converter<T> {

    T from(String body, Class<? extends T> clazz);

    String to(T t);
}
