// Stand-in of the host (see README).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, ModifiableAttributeInstance> attributes = new HashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        // Only these two attributes are added to every living entity here, while the host gives
        // each entity type its own registered attribute set.
        addAttribute(Attributes.field_233818_a_);
        addAttribute(Attributes.field_233821_d_);
        this.health = func_110138_aP();
    }

    protected ModifiableAttributeInstance addAttribute(Attribute attribute) {
        ModifiableAttributeInstance instance = new ModifiableAttributeInstance(attribute);
        attributes.put(attribute, instance);
        return instance;
    }

    // getAttribute: null for one this entity lacks
    public ModifiableAttributeInstance func_110148_a(Attribute attribute) {
        return attributes.get(attribute);
    }

    // getMaxHealth
    public float func_110138_aP() {
        return (float) func_110148_a(Attributes.field_233818_a_).func_111126_e();
    }

    // getHealth
    public float func_110143_aJ() {
        return health;
    }

    // setHealth
    public void func_70606_j(float health) {
        this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
    }

    @Override
    public boolean func_70067_L() {
        // This always gives true here, while the host gives false for a removed living entity.
        return true;
    }
}
