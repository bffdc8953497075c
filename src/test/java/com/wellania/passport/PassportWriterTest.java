/*
 * Drives the passport writer as a player would. Each test then checks the resulting passport's
 * NBT, the screens and lines printed, or the writer's slot, which is read from the only block
 * entity in the world.
 */
package com.wellania.passport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellania.passport.block.entity.PassportWriterBlockEntity;
import com.wellania.passport.item.PassportItem;
import com.wellania.passport.network.WritePassportMessage;

import java.time.Year;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class PassportWriterTest {
    private final Session session = new Session("Officer");

    private ItemStack writerSlot() {
        // Takes the first block entity in the world, so it relies on the test having placed just
        // one writer.
        return ((PassportWriterBlockEntity) session.game.world.values().iterator().next()).getItemHandler().getStackInSlot(0);
    }

    @Test
    void aPassportIsWrittenAtTheWriterAndTakenBack() {
        String printed = session.play("give blank_passport") + session.writePassport("Иванов Иван", "1990", "Москва");
        // Writing closes a screen three times: after the blank is moved in, when Save sends the
        // form, and after the passport is taken back. split gives one more piece than there are
        // markers, hence the minus one.
        assertEquals(3, printed.split("\\[screen closed]").length - 1, printed);

        // Shift-clicking out of the writer fills the menu's player slots from the end, and the
        // last of them is hotbar slot 8, so the written passport lands there.
        ItemStack passport = session.slot(8);
        assertEquals("Russian Passport", passport.m_41786_().getString());
        CompoundTag data = PassportItem.getPassportData(passport);
        assertEquals(36, data.m_128461_("uuid").length());
        assertEquals("Иванов Иван", data.m_128461_("fullName"));
        // fillForm clicks the female option, so the sex is Ж; the age is the current year minus
        // the birth year.
        assertEquals("Ж", data.m_128461_("sex"));
        assertEquals(1990, data.m_128451_("birthYear"));
        assertEquals(Year.now().getValue() - 1990, data.m_128451_("age"));
        assertEquals("Москва", data.m_128461_("birthPlace"));
        // The drag points 245,185, 260,190 and 280,186 are stored as one stroke of 5,4, 20,9 and
        // 40,5, each point shifted by the same 240,181.
        assertEquals("[[{\"x\":5,\"y\":4},{\"x\":20,\"y\":9},{\"x\":40,\"y\":5}]]", data.m_128461_("signature"));
        // A written original has no type key at all; only a forged copy gets one.
        assertFalse(data.m_128441_("type"));
        assertTrue(session.play("inv").startsWith("8 feds_passport:blank_passport x1 'Russian Passport' {feds_passport:passport:{uuid:"));
    }

    @Test
    void usingAPassportShowsTheBlankHintOrOpensTheViewOfItsKind() {
        assertEquals("gave Blank US Passport\n[action bar] A blank US passport: fill it in at a passport writer\n",
            session.play("give blank_us_passport", "use"));
        session.writePassport("Smith John", "1985", "Boston");
        String uuid = PassportItem.getPassportData(session.slot(8)).m_128461_("uuid");
        String view = session.play("hold 8", "use", "render");
        assertTrue(view.startsWith("[screen] USPassportViewScreen\n"), view);
        for (String shown : new String[] {"textures/gui/us_passport_view.png at 192,90", "'Full name: Smith John'", "'Sex: Female'",
                "'Birth year: 1985'", "'Age: " + (Year.now().getValue() - 1985) + "'", "'Birth place: Boston'",
                "'UUID: " + uuid.substring(0, 16) + "'", "pixels #FF0000FF"}) {
            assertTrue(view.contains(shown), shown);
        }
        assertEquals("[screen closed]\n", session.play("click 320 320"));

        assertEquals("gave Blank Russian Passport\n[action bar] A blank Russian passport: fill it in at a passport writer\n",
            session.play("give blank_passport", "hold 0", "use"));
        session.writePassport("Иванов Иван", "1990", "Москва");
        // Slot 8 already holds the US passport, so this one comes back to slot 7.
        view = session.play("hold 7", "use", "render");
        assertTrue(view.startsWith("[screen] PassportViewScreen\n") && view.contains("passport_view.png") && view.contains("'Sex: Female'"), view);
    }

    @Test
    void theSlotRefusesFilledPassportsAndOtherItems() {
        session.play("give blank_passport");
        session.writePassport("Иванов Иван", "1990", "Москва");
        // Hotbar slots sit 18 px apart, so 241 and 385 are slots 0 and 8. The filled passport from
        // slot 8 is refused at the writer slot and put back, and the tablet in slot 0 finds no
        // room when shift-clicked, so the slot stays empty.
        String printed = session.play("give passport_writer", "hold 0", "place", "give tablet", "open",
            "click 385 297", "click 385 129", "click 385 297", "shiftclick 241 297", "render");
        assertTrue(printed.contains("slot at 384,128: empty"), printed);
        assertEquals("Russian Passport", session.slot(8).m_41786_().getString());
        assertEquals("Police Tablet", session.slot(0).m_41786_().getString());
    }

    @Test
    void theFormSendsNothingUntilEveryFieldIsFilledAndTheYearIsInRange() {
        session.play("give blank_passport");
        session.openWriterWithBlank();
        assertEquals("", session.play("click 250 215"));
        String nextYear = String.valueOf(Year.now().getValue() + 1);
        // 1899 and next year are both out of range. Four presses of key 259, backspace in GLFW,
        // clear the four-digit year before the new one is typed.
        assertEquals("", session.fillForm("Иван", "1899", "Тула") + session.play("click 250 135", "key 259", "key 259",
            "key 259", "key 259", "type " + nextYear, "click 250 215"));
        String form = session.play("render");
        assertTrue(form.contains("text 'Иван' at") && form.contains("text '" + nextYear + "' at") && form.contains("text 'Тула' at"), form);
        assertFalse(PassportItem.isFilled(writerSlot()));

        // 1900 is accepted, so the lower bound includes it.
        assertEquals("[screen closed]\n", session.play("click 250 135", "key 259", "key 259", "key 259", "key 259", "type 1900", "click 250 215"));
        assertEquals(1900, PassportItem.getPassportData(writerSlot()).m_128451_("birthYear"));
    }

    @Test
    void theFieldsTakeOnlyTheLettersOfThePassportsKind() {
        session.play("give blank_us_passport");
        session.openWriterWithBlank();
        // The US form drops the Cyrillic letters and keeps 'Smith '. A new writer with an empty
        // slot counts as Russian, drops the Latin letters and keeps ' Иван'.
        assertTrue(session.play("click 250 72", "type Smith Иван", "render").contains("text 'Smith ' at"));
        session.play("close", "give passport_writer", "hold 0", "place");
        assertTrue(session.play("open", "click 250 72", "type Ivan Иван", "render").contains("text ' Иван' at"));
    }

    @Test
    void eDoesNotCloseTheFormButEscAndCancelDo() {
        session.play("give passport_writer", "hold 0", "place", "open");
        // Key 69 (E) is taken as text by the form, while Escape (256) and the Cancel button each
        // close it.
        assertEquals("", session.play("key 69"));
        assertEquals("[screen closed]\n", session.play("key 256"));
        assertEquals("[screen] PassportEditScreen\n[screen closed]\n", session.play("open", "click 340 215"));
    }

    @Test
    void aWriteMessageFillsOnlyABlankInTheSendersOpenWriter() {
        session.play("give blank_passport");
        session.openWriterWithBlank();
        // The first message fills the blank; the second finds it already filled and leaves it.
        FederationPassport.NETWORK.sendToServer(new WritePassportMessage("Иван", "М", 1990, "Тула", "[]"));
        FederationPassport.NETWORK.sendToServer(new WritePassportMessage("Пётр", "М", 1980, "Омск", "[]"));
        assertEquals("Иван", PassportItem.getPassportData(writerSlot()).m_128461_("fullName"));

        // Once the filled passport is taken out and the menu closed, a further message finds no
        // blank in an open writer, so nothing in the slot gets filled.
        session.play("shiftclick 385 129", "click 241 297", "click 385 129", "close");
        FederationPassport.NETWORK.sendToServer(new WritePassportMessage("Пётр", "М", 1980, "Омск", "[]"));
        assertFalse(PassportItem.isFilled(writerSlot()));
    }
}
