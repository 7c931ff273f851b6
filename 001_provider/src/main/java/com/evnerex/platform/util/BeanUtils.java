/*
 * Partial-update helper: collects the names of source properties that read as null, then has
 * Spring's copyProperties skip them, so target keeps its own values for those properties.
 */
package com.evnerex.platform.util;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class BeanUtils {

    /**
     * Copies each property of source whose value is not null onto target's property of the same name.
     */
    public static void copyNotNullProperties(Object source, Object target) {
        BeanWrapper wrapper = new BeanWrapperImpl(source);
        List<String> nullNames = new ArrayList<>();
        for (PropertyDescriptor descriptor : wrapper.getPropertyDescriptors()) {
            String name = descriptor.getName();
            // Only readable properties can be checked; a primitive property is boxed and never
            // null, so zero or false values are always copied.
            if (wrapper.isReadableProperty(name) && wrapper.getPropertyValue(name) == null) {
                nullNames.add(name);
            }
        }
        org.springframework.beans.BeanUtils.copyProperties(source, target, nullNames.toArray(new String[0]));
    }
}
