/*
 * Maps a list of one bean type onto another, copying properties whose names and types match; an
 * empty source gives an empty list.
 */
package com.evnerex.platform.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class GenericTypePropCopyUtil<T> {

    /**
     * A new list holding, for each item of source, a new instance of type with the item's properties copied.
     */
    public List<T> copyPropertiesFromList(List<?> source, Class<T> type) {
        List<T> copies = new ArrayList<>();
        for (Object item : source) {
            // type needs a usable no-argument constructor, or instantiateClass throws.
            T copy = BeanUtils.instantiateClass(type);
            BeanUtils.copyProperties(item, copy);
            copies.add(copy);
        }
        return copies;
    }
}
