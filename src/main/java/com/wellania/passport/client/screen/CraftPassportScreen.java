/*
 * Client form for the passport-crafting menu. It lists the UUIDs found on filled passports in the
 * player's inventory, takes a full name, birth year, birthplace, gender and drawn signature, and
 * sends them as a CraftPassportMessage. m_7856_ scans the inventory first and then builds one
 * button per UUID in a column left of the panel; the form widgets are shifted 50 pixels right.
 * selectedGender and selectedUuid hold the button choices until craftPassport reads them together
 * with the field texts. The alphabet for name and birthplace comes from the menu when the widgets
 * are built, and drag and release events go to the signature widget while it is drawing.
 */
package com.wellania.passport.client.screen;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.item.PassportItem;
import com.wellania.passport.menu.CraftPassportMenu;
import com.wellania.passport.network.CraftPassportMessage;

import java.time.Year;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class CraftPassportScreen extends AbstractContainerScreen<CraftPassportMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("feds_passport", "textures/gui/passport_desk.png");
    /**
     * Upper bound in characters on the signature string sent; craftPassport cuts anything longer,
     * so a 9000-character string goes out as its first 8000.
     */
    private static final int MAX_SIGNATURE_LENGTH = 8000;
    /**
     * Accepts only Cyrillic letters, whitespace and hyphens; Ё and ё are listed separately because
     * they fall outside the А-я range, and the * lets the empty string match so the field can be
     * cleared.
     */
    private static final String CYRILLIC_PATTERN = "^[А-Яа-яЁё\\s-]*$";
    /**
     * Latin counterpart: ASCII letters, whitespace and hyphens, with empty text allowed; digits
     * and apostrophes never match.
     */
    private static final String LATIN_PATTERN = "^[A-Za-z\\s-]*$";
    
    private EditBox fullNameField;
    private EditBox birthYearField;
    private EditBox birthPlaceField;
    private SignatureWidget signatureWidget;
    private Button genderMaleButton;  // Вместо CycleButton используем обычные кнопки
    private Button genderFemaleButton;
    private Button genderOtherButton;
    private Button craftButton;
    private Button cancelButton;
    
    // Список доступных UUID паспортов игрока
    private List<Button> uuidButtons = new ArrayList<>();
    /**
     * Distinct UUID strings in inventory order, filled by scanAvailableUuids; m_7856_ creates
     * uuidButtons in the same order, one per entry.
     */
    private List<String> availableUuids = new ArrayList<>();
    private String selectedGender = "М"; // По умолчанию мужской
    /**
     * Stays empty until a UUID button is clicked, and is sent as the empty string in that case.
     */
    private String selectedUuid = "";
    
    // Поле для хранения типа паспорта
    private boolean isRussianPassport = true;
    
    public CraftPassportScreen(CraftPassportMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 276; // Ширина GUI
        this.f_97727_ = 280; // Высота GUI
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Получаем тип паспорта из меню
        this.isRussianPassport = this.m_6262_().isRussianPassport();
        
        // Сдвигаем весь интерфейс правее
        int offsetX = 50;
        
        // Сканируем доступные UUID паспортов
        scanAvailableUuids();
        
        // Создаем кнопки выбора UUID слева
        int yPos = this.f_97736_ + 20;
        // Must come after scanAvailableUuids so the list is current. Buttons step 17 pixels down
        // (15 high plus a 2-pixel gap), so the third starts at f_97736_ + 54, in a column 90
        // pixels left of f_97735_.
        for (String uuid : availableUuids) {
            // Сокращаем UUID для кнопки
            String shortUuid = uuid.substring(0, 8) + "..."; 
            // The label is the first eight characters plus "...", which selectUuid later matches
            // by prefix; each stored UUID needs at least eight characters for substring(0, 8).
            Button uuidButton = Button.m_253074_(Component.m_237113_(shortUuid), button -> selectUuid(uuid))
                                      .m_252987_(this.f_97735_ - 90, yPos, 80, 15)
                                      .m_253136_();
            
            // Kept in uuidButtons as well as added to the screen, so selectUuid can revisit every
            // button.
            uuidButtons.add(uuidButton);
            this.m_142416_(uuidButton);
            yPos += 17;
        }
        
        // ФИО, увеличенный размер поля
        fullNameField = new EditBox(this.f_96547_, this.f_97735_ + 8 + offsetX, this.f_97736_ + 28, 160, 12, Component.m_237113_("Full Name"));
        fullNameField.m_94199_(50);
        
        // Установка паттерна для разрешенных символов в зависимости от типа паспорта
        String fullNamePattern = isRussianPassport ? CYRILLIC_PATTERN : LATIN_PATTERN;
        // The pattern is fixed here from isRussianPassport, so the allowed alphabet stays the same
        // until m_7856_ runs again.
        fullNameField.m_94153_(text -> text.matches(fullNamePattern));
        this.m_142416_(fullNameField);
        
        // Пол: М/Ж/Другое - вместо CycleButton используем три отдельные кнопки
        genderMaleButton = Button.m_253074_(Component.m_237113_("М"), button -> selectGender("М"))
                               .m_252987_(this.f_97735_ + 8 + offsetX, this.f_97736_ + 57, 40, 20)
                               .m_253136_();
        
        // The three gender buttons sit at x offsets 0, 44 and 88 with widths 40, 40 and 60,
        // leaving 4-pixel gaps.
        genderFemaleButton = Button.m_253074_(Component.m_237113_("Ж"), button -> selectGender("Ж"))
                                 .m_252987_(this.f_97735_ + 8 + offsetX + 44, this.f_97736_ + 57, 40, 20)
                                 .m_253136_();
        
        genderOtherButton = Button.m_253074_(Component.m_237113_("Другое"), button -> selectGender("Другое"))
                                .m_252987_(this.f_97735_ + 8 + offsetX + 88, this.f_97736_ + 57, 60, 20)
                                .m_253136_();
        
        this.m_142416_(genderMaleButton);
        this.m_142416_(genderFemaleButton);
        this.m_142416_(genderOtherButton);
        
        // Needed right after creation so the default "М" button starts in its selected state
        // before any click.
        updateGenderButtons(); // Устанавливаем начальное состояние кнопок
        
        // Год рождения
        birthYearField = new EditBox(this.f_96547_, this.f_97735_ + 8 + offsetX, this.f_97736_ + 90, 80, 12, Component.m_237113_("Birth Year"));
        birthYearField.m_94199_(4);
        // Digits only, with empty text allowed; craftPassport still range-checks the parsed value.
        birthYearField.m_94153_(text -> text.matches("\\d*"));
        this.m_142416_(birthYearField);
        
        // Место рождения, увеличенный размер поля
        birthPlaceField = new EditBox(this.f_96547_, this.f_97735_ + 8 + offsetX, this.f_97736_ + 114, 160, 12, Component.m_237113_("Birth Place"));
        birthPlaceField.m_94199_(50);
        
        // Установка паттерна для разрешенных символов в зависимости от типа паспорта
        String birthPlacePattern = isRussianPassport ? CYRILLIC_PATTERN : LATIN_PATTERN;
        birthPlaceField.m_94153_(text -> text.matches(birthPlacePattern));
        this.m_142416_(birthPlaceField);
        
        // Подпись
        signatureWidget = new SignatureWidget(this.f_97735_ + 8 + offsetX, this.f_97736_ + 141, 96, 18, Component.m_237113_("Signature"));
        this.m_142416_(signatureWidget);
        
        // Кнопки
        craftButton = Button.m_253074_(Component.m_237115_("gui.feds_passport.craft"), this::craftPassport)
                             .m_252987_(this.f_97735_ + 8 + offsetX, this.f_97736_ + 168, 70, 20)
                             .m_253136_();
        
        // Cancel calls m_7379_ without sending anything, the same call craftPassport makes after a
        // successful send.
        cancelButton = Button.m_253074_(Component.m_237115_("gui.feds_passport.cancel"), button -> m_7379_())
                              .m_252987_(this.f_97735_ + 98 + offsetX, this.f_97736_ + 168, 70, 20)
                              .m_253136_();
        
        this.m_142416_(craftButton);
        this.m_142416_(cancelButton);
    }
    
    // Установка выбранного пола
    private void selectGender(String gender) {
        this.selectedGender = gender;
        updateGenderButtons();
    }
    
    // Обновление состояния кнопок пола
    private void updateGenderButtons() {
        // The button whose label equals selectedGender gets f_93623_ false and the other two get
        // true. selectGender only ever sets one of the three labels, so exactly one button differs
        // at a time.
        genderMaleButton.f_93623_ = !"М".equals(selectedGender);
        genderFemaleButton.f_93623_ = !"Ж".equals(selectedGender);
        genderOtherButton.f_93623_ = !"Другое".equals(selectedGender);
    }
    
    private void scanAvailableUuids() {
        // Clearing first makes a repeat call rebuild the list instead of appending to old entries.
        availableUuids.clear();
        
        // Сканируем инвентарь игрока на наличие заполненных паспортов
        for (ItemStack stack : this.f_96541_.f_91074_.m_150109_().f_35974_) {
            // Only the two empty-passport item kinds count, and only when PassportItem.isFilled
            // reports them filled.
            if ((stack.m_41720_() == FederationPassport.PASSPORT_EMPTY.get() || 
                 stack.m_41720_() == FederationPassport.US_PASSPORT_EMPTY.get()) && 
                PassportItem.isFilled(stack)) {
                
                CompoundTag passportData = PassportItem.getPassportData(stack);
                // Stacks whose data is null or lacks a "uuid" key are skipped.
                if (passportData != null && passportData.m_128441_("uuid")) {
                    String uuid = passportData.m_128461_("uuid");
                    // Two passports with the same UUID give one entry, kept at the first one's
                    // position.
                    if (!availableUuids.contains(uuid)) {
                        availableUuids.add(uuid);
                    }
                }
            }
        }
    }
    
    private void selectUuid(String uuid) {
        this.selectedUuid = uuid;
        
        // Обновляем состояние кнопок для визуального выделения
        for (Button button : uuidButtons) {
            // Matching is by label prefix: the button starting with the chosen UUID's first eight
            // characters gets f_93623_ false, the rest true. Two UUIDs sharing those eight
            // characters would both be flagged, because their labels are identical.
            button.f_93623_ = !button.m_6035_().getString().startsWith(uuid.substring(0, 8));
        }
    }
    
    /**
     * Returns without sending if any trimmed field is empty or the year falls outside 1900 to the
     * current year; otherwise sends one message and then calls m_7379_.
     */
    private void craftPassport(Button button) {
        // Проверяем все непустые поля перед отправкой
        String fullName = fullNameField.m_94155_().trim();
        String birthYear = birthYearField.m_94155_().trim();
        String birthPlace = birthPlaceField.m_94155_().trim();
        String signatureData = signatureWidget.getSignatureData();
        
        // Обрезаем подпись, если слишком длинная
        if (signatureData.length() > MAX_SIGNATURE_LENGTH) {
            signatureData = signatureData.substring(0, MAX_SIGNATURE_LENGTH);
        }
        
        // Проверяем только наличие данных, без длины
        if (fullName.isEmpty() || birthYear.isEmpty() || birthPlace.isEmpty()) {
            // Blank fields abort before any network traffic; trim makes a name of only spaces
            // count as blank.
            return;
        }
        
        try {
            int year = Integer.parseInt(birthYear);
            // Both bounds are inclusive: 1900 and the current year pass, while 1899 and next
            // year's number return here.
            if (year < 1900 || year > Year.now().getValue()) {
                return;
            }
            
            // Отправляем на сервер данные для создания паспорта
            FederationPassport.NETWORK.sendToServer(
                new CraftPassportMessage(fullName, this.selectedGender, year, birthPlace, signatureData, this.selectedUuid)
            );
            
            // Reached only after the send, so any rejected input, including a year that fails to
            // parse, leaves the form untouched.
            this.m_7379_();
        } catch (NumberFormatException e) {
            // Некорректные данные года
        }
    }
    
    /**
     * Draws the 176-by-280 texture at x + 50, so it covers columns 50 to 226 of the 276-wide
     * f_97726_; the UUID column at negative x lies outside it.
     */
    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Смещаем отрисовку фона правее
        guiGraphics.m_280163_(TEXTURE, this.f_97735_ + 50, this.f_97736_, 0.0F, 0.0F, 176, this.f_97727_, 176, 280);
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280072_ runs after super, so its output is drawn over everything super rendered.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
    
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Смещаем подписи правее
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_ + 50, this.f_97729_, 0x404040, false);
        
        // Label x 8 + 50 equals the offset the form widgets use from f_97735_. Each label y is 10
        // less than its widget's offset from f_97736_, e.g. full name at 18 over the field at 28,
        // and signature at 131 over the widget at 141.
        int offsetX = 8 + 50;
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.full_name"), offsetX, 18, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.sex"), offsetX, 47, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.birth_year"), offsetX, 80, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.birth_place"), offsetX, 104, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.signature"), offsetX, 131, 0x404040, false);
        
        // Отображаем метку слота для паспорта
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.passport_slot"), 105 + 50, 55 + 37, 0x404040, false);
        
        // Отображаем заголовок для списка UUID
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.feds_passport.select_uuid"), -85, 10, 0xFFFFFF, false);
    }
    
    /**
     * While the widget reports drawing, drags that m_5953_ accepts go only to the widget and are
     * consumed; drags elsewhere fall through to super.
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
        // A release during drawing is forwarded wherever the pointer is, so a stroke that left the
        // widget still ends; super never sees that release.
        if (signatureWidget != null && signatureWidget.isDrawing()) {
            signatureWidget.m_6348_(mouseX, mouseY, button);
            return true;
        }
        
        return super.m_6348_(mouseX, mouseY, button);
    }
    
    /**
     * Key 69 is consumed before super sees it; every other key, Escape included, still reaches
     * super.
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
