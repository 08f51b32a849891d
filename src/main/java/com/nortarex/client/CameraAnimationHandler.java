/*
 * Adds the transform animation's shake and tilt to the camera angles whenever Forge computes them
 * on the client: shake X goes to yaw and shake Y to pitch, each scaled by 0.4, and tilt goes to
 * roll, scaled by 0.5.
 */
package com.nortarex.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles camera effects for transformations (shake, tilt) using Forge events.
 */
@Mod.EventBusSubscriber(modid = "nortarex", value = Dist.CLIENT)
public class CameraAnimationHandler {

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        TransformAnimationHandler anim = TransformAnimationHandler.getInstance();

        float shakeX = anim.getShakeX();
        float shakeY = anim.getShakeY();
        float tilt = anim.getCameraTilt();

        // The angles are left alone when all three values are within 0.01 of zero; a shakeX of 5
        // adds 2 to yaw.
        if (Math.abs(shakeX) > 0.01f || Math.abs(shakeY) > 0.01f || Math.abs(tilt) > 0.01f) {
            event.setYaw(event.getYaw() + shakeX * 0.4f);
            event.setPitch(event.getPitch() + shakeY * 0.4f);
            event.setRoll(event.getRoll() + tilt * 0.5f);
        }
    }
}
