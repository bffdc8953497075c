/*
 * Client form for filling in a passport through the writer menu: full name, birth year,
 * birthplace, a gender picked from three buttons, and a drawn signature. savePassport reads the
 * fields, cuts the signature to length and validates the rest. If they pass, it sends a
 * WritePassportMessage to the server and then calls m_7379_. The alphabet allowed for name and
 * birthplace is read from the menu in m_7856_ before those fields are built. Layout, gender
 * selection and signature event routing follow CraftPassportScreen, but without the UUID column or
 * the 50-pixel shift.
 */
package com.wellania.passport.client.screen;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.menu.PassportWriterMenu;
import com.wellania.passport.network.WritePassportMessage;

import java.time.Year;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PassportEditScreen extends AbstractContainerScreen<PassportWriterMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("feds_passport", "textures/gui/passport_desk.png");
    /**
     * Cyrillic letters plus Ё and ё, which lie outside the А-я range, along with whitespace and
     * hyphens; empty text matches, so the field can be emptied.
     */
    private static final String CYRILLIC_PATTERN = "^[А-Яа-яЁё\\s-]*$";
    /**
     * ASCII letters, whitespace and hyphens only, with empty text allowed; digits and apostrophes
     * never match.
     */
    private static final String LATIN_PATTERN = "^[A-Za-z\\s-]*$";
    
    private EditBox fullNameField;
    private EditBox birthYearField;
    private EditBox birthPlaceField;
    private SignatureWidget signatureWidget;
    private Button genderMaleButton;
    private Button genderFemaleButton;
    private Button genderOtherButton;
    private Button saveButton;
    private Button cancelButton;
    
    /**
     * Read by savePassport; only selectGender changes it, and always to one of the three button
     * labels.
     */
    private String selectedGender = "М"; // По умолчанию мужской
    
    // Поле для хранения типа паспорта
    private boolean isRussianPassport = true;
    /**
     * savePassport sends at most this many signature characters and drops the tail of longer data,
     * e.g. 8500 characters become 8000.
     */
    private static final int MAX_SIGNATURE_LENGTH = 8000;
    
    public PassportEditScreen(PassportWriterMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176; // Ширина GUI
        this.f_97727_ = 280; // Высота GUI
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Получаем тип паспорта из меню
        this.isRussianPassport = this.m_6262_().isRussianPassport();
        
        // Поля ввода с увеличенными размерами
        // ФИО
        fullNameField = new EditBox(this.f_96547_, this.f_97735_ + 8, this.f_97736_ + 28, 160, 12, Component.m_237113_("Full Name"));
        fullNameField.m_94199_(50);
        
        // Установка паттерна для разрешенных символов в зависимости от типа паспорта
        String fullNamePattern = isRussianPassport ? CYRILLIC_PATTERN : LATIN_PATTERN;
        // The pattern is picked once from isRussianPassport, read from the menu just above, and
        // stays fixed until m_7856_ runs again.
        fullNameField.m_94153_(text -> text.matches(fullNamePattern));
        this.m_142416_(fullNameField);
        
        // Пол: М/Ж/Другое - три кнопки вместо одной кнопки переключения
        genderMaleButton = Button.m_253074_(Component.m_237113_("М"), button -> selectGender("М"))
                               .m_252987_(this.f_97735_ + 8, this.f_97736_ + 57, 40, 20)
                               .m_253136_();
        
        // x offsets 0, 44 and 88 with widths 40, 40 and 60 leave 4-pixel gaps between the gender
        // buttons.
        genderFemaleButton = Button.m_253074_(Component.m_237113_("Ж"), button -> selectGender("Ж"))
                                 .m_252987_(this.f_97735_ + 8 + 44, this.f_97736_ + 57, 40, 20)
                                 .m_253136_();
        
        genderOtherButton = Button.m_253074_(Component.m_237113_("Другое"), button -> selectGender("Другое"))
                                .m_252987_(this.f_97735_ + 8 + 88, this.f_97736_ + 57, 60, 20)
                                .m_253136_();
        
        this.m_142416_(genderMaleButton);
        this.m_142416_(genderFemaleButton);
        this.m_142416_(genderOtherButton);
        
        // Runs once now so the default "М" shows as selected before any click.
        updateGenderButtons(); // Устанавливаем начальное состояние кнопок
        
        // Год рождения - чистые цифры
        birthYearField = new EditBox(this.f_96547_, this.f_97735_ + 8, this.f_97736_ + 90, 80, 12, Component.m_237113_("Birth Year"));
        birthYearField.m_94199_(4);
        // Digits only, with empty text allowed; savePassport still parses and range-checks the
        // value.
        birthYearField.m_94153_(text -> text.matches("\\d*"));
        this.m_142416_(birthYearField);
        
        // Место рождения
        birthPlaceField = new EditBox(this.f_96547_, this.f_97735_ + 8, this.f_97736_ + 114, 160, 12, Component.m_237113_("Birth Place"));
        birthPlaceField.m_94199_(50);
        
        // Установка паттерна для разрешенных символов в зависимости от типа паспорта
        String birthPlacePattern = isRussianPassport ? CYRILLIC_PATTERN : LATIN_PATTERN;
        birthPlaceField.m_94153_(text -> text.matches(birthPlacePattern));
        this.m_142416_(birthPlaceField);
        
        // Подпись
        signatureWidget = new SignatureWidget(this.f_97735_ + 8, this.f_97736_ + 141, 96, 18, Component.m_237113_("Signature"));
        this.m_142416_(signatureWidget);
        
        // Кнопки
        saveButton = Button.m_253074_(Component.m_237115_("gui.feds_passport.save"), this::savePassport)
                          .m_252987_(this.f_97735_ + 8, this.f_97736_ + 168, 70, 20)
                          .m_253136_();
        
        // Calls m_7379_ without sending any data.
        cancelButton = Button.m_253074_(Component.m_237115_("gui.feds_passport.cancel"), button -> m_7379_())
                             .m_252987_(this.f_97735_ + 98, this.f_97736_ + 168, 70, 20)
                             .m_253136_();
        
        this.m_142416_(saveButton);
        this.m_142416_(cancelButton);
    }
    
    // Установка выбранного пола
    private void selectGender(String gender) {
        this.selectedGender = gender;
        updateGenderButtons();
    }
    
    // Обновление состояния кнопок пола
    private void updateGenderButtons() {
        // The selected gender's button gets f_93623_ false and the other two true.
        genderMaleButton.f_93623_ = !"М".equals(selectedGender);
        genderFemaleButton.f_93623_ = !"Ж".equals(selectedGender);
        genderOtherButton.f_93623_ = !"Другое".equals(selectedGender);
    }
    
    /**
     * Returns without sending and without calling m_7379_ when a trimmed field is empty or the
     * year is outside 1900 to the current year, so the typed values stay in place for correction.
     */
    private void savePassport(Button button) {
        String fullName = fullNameField.m_94155_().trim();
        String birthYear = birthYearField.m_94155_().trim();
        String birthPlace = birthPlaceField.m_94155_().trim();
        String signatureData = signatureWidget.getSignatureData();
        
        // Обрезаем подпись, если слишком длинная
        if (signatureData.length() > MAX_SIGNATURE_LENGTH) {
            signatureData = signatureData.substring(0, MAX_SIGNATURE_LENGTH);
        }
        
        // Валидация данных перед отправкой
        if (fullName.isEmpty() || birthYear.isEmpty() || birthPlace.isEmpty()) {
            // Whitespace-only input counts as empty after trim.
            return;
        }
        
        try {
            // A parse failure is caught below and handled like any other rejection: nothing is
            // sent and the form is left as it is.
            int year = Integer.parseInt(birthYear);
            // Both ends are inclusive: 1900 and the current year pass, while 1899 and next year
            // fail.
            if (year < 1900 || year > Year.now().getValue()) {
                return;
            }
            
            // Отправляем мешок данных на сервер
            FederationPassport.NETWORK.sendToServer(
                new WritePassportMessage(fullName, this.selectedGender, year, birthPlace, signatureData)
            );
            
            // Закрываем экран
            this.m_7379_();
        } catch (NumberFormatException e) {
            // Некорректные данные года
        }
    }
    
    /**
     * The constructor sets f_97726_ and f_97727_ to the texture's own 176 by 280, so the drawn
     * region lines up with f_97735_ and f_97736_ without any offset.
     */
    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Draws the whole 176 x 280 texture.
        guiGraphics.m_280163_(TEXTURE, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 176, 280);
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super draws first, then m_280072_ draws over its output.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
    
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Labels share the widgets' x of 8 and sit 10 pixels above them, e.g. full name at 18 over
        // the field at 28, and sex at 47 over the buttons at 57.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.full_name"), 8, 18, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.sex"), 8, 47, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.birth_year"), 8, 80, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.birth_place"), 8, 104, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.signature"), 8, 131, 0x404040, false);
        
        // Отображаем метку слота для паспорта
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.passport_slot"), 105, 55 + 37, 0x404040, false);
    }
    
    /**
     * While drawing, drags that m_5953_ accepts are consumed by the widget; all other drags go to
     * super.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Позволяем рисование подписи, передавая событие мыши напрямую
        if (signatureWidget != null && signatureWidget.isDrawing()) {
            if (signatureWidget.m_5953_(mouseX, mouseY)) {
                signatureWidget.m_7979_(mouseX, mouseY, button, dragX, dragY);
                return true;
            }
        }
        
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // A release during drawing reaches the widget wherever the pointer is, so a stroke ends
        // even outside it, and super does not see the release.
        if (signatureWidget != null && signatureWidget.isDrawing()) {
            signatureWidget.m_6348_(mouseX, mouseY, button);
            return true;
        }
        
        return super.m_6348_(mouseX, mouseY, button);
    }
    
    /**
     * Key 69 is consumed before super; every other key, Escape included, reaches super unchanged.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Отключаем нажатие E для закрытия окна
        if (keyCode == 69) { // Код клавиши E
            return true; // Возвращаем true, чтобы показать что мы обработали событие
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
