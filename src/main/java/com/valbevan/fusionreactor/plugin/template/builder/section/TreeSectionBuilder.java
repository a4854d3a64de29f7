package com.valbevan.fusionreactor.plugin.template.builder.section;

import com.valbevan.fusionreactor.plugin.template.sections.tree.TreeSection;

import java.util.Map;

/**
 * Works on the section's value map directly, so changes show at once. addValue replaces any value
 * already under the key.
 */
public class TreeSectionBuilder extends SectionBuilder<TreeSection>
{
    public TreeSectionBuilder(TreeSection section)
    {
        super(section);
    }

    /**
     * Add a new node to the root of the Section.
     *
     * @param key   the node key.
     * @param value the value.
     */
    public void addValue(String key, Object value)
    {
        getSection().getValues().put(key, value);
    }


    /**
     * Get value.
     *
     * @param key the value with the key.
     * @return the value;
     */
    public Object getValue(String key)
    {
        // Returns null both for an absent key and for a key stored with a null value.
        return getSection().getValues().get(key);
    }

    /**
     * Remove a key from the root node.
     *
     * @param key the node to remove.
     */
    public void removeKey(String key)
    {
        getSection().getValues().remove(key);
    }

    /**
     * Set the depth of the tree in which to expand.
     *
     * @param value the depth to expand.
     */
    public void setExpand(int value)
    {
        getSection().setExpand(value);
    }

    /**
     * Set the values of the Tree.
     *
     * @param values the values to set.
     */
    public void setValues(Map<Object, Object> values)
    {
        getSection().setValues(values);
    }
}
