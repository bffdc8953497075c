/*
 * Simulates checking a held passport. openForPlayer picks a filled PassportItem stack from the
 * player's hands and opens the screen for it, and the constructor decides once whether its stored
 * type marks it as forged. Pressing the check button starts a timed phase, during which m_88315_
 * draws a progress bar measured against System.currentTimeMillis. The first draw after five
 * seconds ends the phase and re-enables the button, and from then on the screen shows the UUID
 * prefix with a coloured status chosen from isForged.
 */
package com.wellania.passport.client.screen;

import com.wellania.passport.item.PassportItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TabletScreen extends Screen {
    private static final ResourceLocation TEXTURE = new ResourceLocation("feds_passport", "textures/gui/table_check.png");
    private Button closeButton;
    private Button checkButton;
    private ItemStack passportStack;
    /**
     * Decided once in the constructor; later draws read this field and do not re-read the
     * passport.
     */
    private boolean isForged;
    /**
     * isChecking marks a running check and hasChecked a finished one; hasChecked stays true once
     * set, so the result shows again after every later check ends.
     */
    private boolean isChecking = false;
    private boolean hasChecked = false;
    private long checkStartTime = 0L;
    /**
     * Length of the check phase, in milliseconds.
     */
    private static final long CHECK_DURATION = 5000L;

    public TabletScreen(ItemStack passportStack) {
        super(Component.m_237115_("item.feds_passport.tablet"));
        this.passportStack = passportStack;
        this.isForged = checkIfForged(passportStack);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        closeButton = Button.m_253074_(Component.m_237115_("gui.feds_passport.close"), 
                button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 50, 100, 20)
                .m_253136_();
        this.m_142416_(closeButton);
        
        // Check button has the same size and horizontal position as the close button, 30 pixels
        // higher.
        checkButton = Button.m_253074_(Component.m_237115_("gui.feds_passport.check"), 
                this::startCheck)
                .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 80, 100, 20)
                .m_253136_();
        this.m_142416_(checkButton);
    }
    
    /**
     * Records the start time and sets the button's f_93623_ to false; only the draw method sets it
     * back to true, once the time is up.
     */
    private void startCheck(Button button) {
        this.isChecking = true;
        this.checkStartTime = System.currentTimeMillis();
        this.checkButton.f_93623_ = false;
    }
    
    private boolean checkIfForged(ItemStack passportStack) {
        CompoundTag passportData = PassportItem.getPassportData(passportStack);
        // Returns true only when the m_128441_ test on "type" passes and the stored string equals
        // the literal below; no data or no type gives false.
        if (passportData != null && passportData.m_128441_("type")) {
            String type = passportData.m_128461_("type");
            return "Подделка".equals(type);
        }
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        
        int guiWidth = 256;
        int guiHeight = 180;
        int x = (this.f_96543_ - guiWidth) / 2;
        int y = (this.f_96544_ - guiHeight) / 2;
        
        guiGraphics.m_280163_(TEXTURE, x, y, 0.0F, 0.0F, guiWidth, guiHeight, 256, 180);
        
        CompoundTag passportData = PassportItem.getPassportData(passportStack);
        if (passportData != null) {
            String uuid = passportData.m_128461_("uuid");
            // The phase ends on the first draw at or after CHECK_DURATION, so the switch happens
            // inside drawing and not on a timer.
            if (isChecking) {
                long currentTime = System.currentTimeMillis();
                long elapsedTime = currentTime - this.checkStartTime;
                
                if (elapsedTime < CHECK_DURATION) {
                    int progressBarWidth = 200;
                    int progressBarHeight = 10;
                    int progressBarX = x + 28;
                    int progressBarY = y + 50;
                    guiGraphics.m_280509_(progressBarX, progressBarY, 
                            progressBarX + progressBarWidth, 
                            progressBarY + progressBarHeight, 
                            0xFFAAAAAA);
                    // Fill grows linearly with elapsed time: 2500 ms of 5000 gives 0.5 * 200 = 100
                    // pixels.
                    int fillWidth = (int)((elapsedTime / (float)CHECK_DURATION) * progressBarWidth);
                    guiGraphics.m_280509_(progressBarX, progressBarY, 
                            progressBarX + fillWidth, 
                            progressBarY + progressBarHeight, 
                            0xFF00FF00);
                    
                    guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.checking_matches"), 
                            x + 20, y + 15, 0x2B1A0E, false);
                    
                    // Returning here skips the UUID line, the status line and the superclass call
                    // while the bar is shown.
                    return;
                } else {
                    this.isChecking = false;
                    this.hasChecked = true;
                    this.checkButton.f_93623_ = true;
                }
            }
                
            // First 16 characters of the stored UUID, which must be at least that long. This line
            // also appears before any check.
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.uuid").m_130946_(uuid.substring(0, 16)), 
                    x + 20, y + 15, 0x2B1A0E, false);
            
            if (this.hasChecked) {
                Component statusComponent;
                // A forged passport gets the fake-passport key in red, any other gets the original
                // key in green.
                if (isForged) {
                    statusComponent = Component.m_237115_("item.feds_passport.tablet.fake_passport");
                } else {
                    statusComponent = Component.m_237115_("item.feds_passport.tablet.original_passport");
                }
                
                guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.status").m_7220_(statusComponent), 
                        x + 20, y + 35, isForged ? 0xFF0000 : 0x00FF00, false);
            }
        }
        
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
    
    /**
     * Does nothing when there is no local player; if neither hand holds a filled passport, it
     * shows the no-passport message through m_5661_.
     */
    @OnlyIn(Dist.CLIENT)
    public static void openForPlayer() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            // Паспорт ищется сначала во второй руке, затем в основной
            ItemStack passportStack = player.m_21206_();
            
            // Falls back to the main hand when the first stack is not a PassportItem or is not
            // filled, so an unfilled passport in that hand is passed over.
            if (!(passportStack.m_41720_() instanceof PassportItem) || !PassportItem.isFilled(passportStack)) {
                passportStack = player.m_21205_();
            }
            
            // Tests again because the main-hand stack may also fail; only a filled PassportItem
            // stack opens the screen.
            if (passportStack.m_41720_() instanceof PassportItem && PassportItem.isFilled(passportStack)) {
                Minecraft.m_91087_().m_91152_(new TabletScreen(passportStack));
            } else {
                player.m_5661_(Component.m_237115_("item.feds_passport.tablet.no_passport"), true);
            }
        }
    }
}
