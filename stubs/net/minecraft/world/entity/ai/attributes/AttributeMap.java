// Stand-in for Minecraft's AttributeMap (net.minecraft.world.entity.ai.attributes), written for the nortarex mod.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

import org.jetbrains.annotations.Nullable;

/** A living entity's attribute instances, one per attribute of its supplier. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.baseValues.forEach((attribute, base) -> {
            AttributeInstance instance = new AttributeInstance(attribute);
            instance.m_22100_(base);
            instances.put(attribute, instance);
        });
    }

    /** getInstance; null for an attribute the entity lacks. */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    /** save: each attribute's name (its description id) and base value (as text, like Entity's doubles). */
    public ListTag m_22180_() {
        ListTag list = new ListTag();
        instances.forEach((attribute, instance) -> {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("Name", attribute.toString());
            tag.m_128359_("Base", Double.toString(instance.m_22115_()));
            list.add(tag);
        });
        return list;
    }

    /** load: sets the saved base values; names this map lacks are skipped. */
    public void m_22168_(ListTag list) {
        for (Tag t : list) {
            CompoundTag tag = (CompoundTag) t;
            instances.forEach((attribute, instance) -> {
                if (attribute.toString().equals(tag.m_128461_("Name"))) {
                    instance.m_22100_(Double.parseDouble(tag.m_128461_("Base")));
                }
            });
        }
    }
}
