/*
 * Shows a read-only page for one passport item stack. The constructor keeps the stack and uses its
 * m_41786_ value as the screen title, and m_7856_ adds a single close button. m_88315_ redraws the
 * page from the stack's stored data on every call, fetching it through
 * PassportItem.getPassportData each time, so the page shows whatever that call returns at that
 * moment. If it returns null, only the texture and the superclass drawing appear. The stored
 * signature string is passed to SignatureWidget.renderSignature as it is.
 */
package com.wellania.passport.client.screen;

import com.wellania.passport.item.PassportItem;

import java.time.Year;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class PassportViewScreen extends Screen {
    /**
     * Texture under the feds_passport namespace, drawn as a 256 by 180 panel.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("feds_passport", "textures/gui/passport_view.png");
    private final ItemStack passportStack;
    private Button closeButton;

    public PassportViewScreen(ItemStack passportStack) {
        super(passportStack.m_41786_());
        this.passportStack = passportStack;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Close button is 100 by 20, centred on half of f_96543_ and placed 50 above f_96544_;
        // pressing it calls m_7379_.
        closeButton = Button.m_253074_(Component.m_237115_("gui.feds_passport.close"), 
                button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 50, 100, 20)
                .m_253136_();
        this.m_142416_(closeButton);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        
        int guiWidth = 256;
        int guiHeight = 180;
        // Centres the 256x180 panel, so with an f_96543_ of 854 the left edge is (854 - 256) / 2 =
        // 299. All text and the signature are placed as offsets from x and y.
        int x = (this.f_96543_ - guiWidth) / 2;
        int y = (this.f_96544_ - guiHeight) / 2;
        
        guiGraphics.m_280163_(TEXTURE, x, y, 0.0F, 0.0F, guiWidth, guiHeight, 256, 180);
        
        CompoundTag passportData = PassportItem.getPassportData(passportStack);
        if (passportData != null) {
            String fullName = passportData.m_128461_("fullName");
            String sex = passportData.m_128461_("sex");
            int birthYear = passportData.m_128451_("birthYear");
            // Age is the current calendar year minus the stored birth year, so month and day are
            // ignored: a birth year 30 below the current year always gives 30.
            int age = Year.now().getValue() - birthYear;
            String birthPlace = passportData.m_128461_("birthPlace");
            String uuid = passportData.m_128461_("uuid");
            
            // Each row is a translated label with the raw value appended, in the same brown
            // colour, 16 pixels below the previous row (15, 31, 47, 63, 79, 95).
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.full_name").m_130946_(fullName), 
                    x + 20, y + 15, 0x2B1A0E, false);
            
            MutableComponent sexComponent;
            // Three stored values map to translation keys; any other value, including an empty
            // one, is appended as literal text.
            switch (sex) {
                case "М":
                    sexComponent = Component.m_237115_("passport.gender.male");
                    break;
                case "Ж":
                    sexComponent = Component.m_237115_("passport.gender.female");
                    break;
                case "Другое":
                    sexComponent = Component.m_237115_("passport.gender.other");
                    break;
                default:
                    sexComponent = Component.m_237113_(sex);
            }
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.sex").m_7220_(sexComponent), 
                    x + 20, y + 31, 0x2B1A0E, false);
            
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.birth_year").m_130946_(String.valueOf(birthYear)), 
                    x + 20, y + 47, 0x2B1A0E, false);
            
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.age").m_130946_(String.valueOf(age)), 
                    x + 20, y + 63, 0x2B1A0E, false);
            
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.birth_place").m_130946_(birthPlace), 
                    x + 20, y + 79, 0x2B1A0E, false);
            
            // Only the first 16 characters of the stored UUID are shown; substring needs a string
            // of at least that length.
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.uuid").m_130946_(uuid.substring(0, 16)), 
                    x + 20, y + 95, 0x2B1A0E, false);
            
            String signatureData = passportData.m_128461_("signature");
            // Empty signature strings are skipped; otherwise strokes are drawn from origin x +
            // 133, y + 137 and scaled inside renderSignature.
            if (!signatureData.isEmpty()) {                
                SignatureWidget.renderSignature(guiGraphics, signatureData, x + 133, y + 137);
            }
        }
        
        // Superclass drawing comes last, over the texture and passport text.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
