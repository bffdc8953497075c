/*
 * Plays the craft table and the police tablet end to end through Session. A written passport is
 * copied at the table under its own uuid, and a craft with no chosen uuid gets a new one. After a
 * timed check, the tablet tells the real passport from the copy and refuses players without the
 * role or a filled passport.
 */
package com.wellania.passport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellania.passport.block.entity.CraftPassportTableBlockEntity;
import com.wellania.passport.item.PassportItem;
import com.wellania.passport.network.CraftPassportMessage;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

class CraftAndTabletTest {
    /**
     * Only one player is online, and the tablet tests give this same player the police role with
     * /setrole.
     */
    private final Session session = new Session("Officer");

    private CompoundTag data(int slot) {
        return PassportItem.getPassportData(session.slot(slot));
    }

    /** Writes a passport (to hotbar slot 8), then forges one at the table with its uuid (to slot 7). */
    private String writeAndForge() {
        session.play("give blank_passport");
        session.writePassport("Иванов Иван", "1990", "Москва");
        // The returned text joins the table screen's render, taken before the uuid button is
        // clicked, with the form output, so callers can check which uuid the screen showed.
        return session.play("give blank_passport", "give craft_passport_table", "hold 1", "place", "open", "render",
            "shiftclick 241 297", "click 100 65") + session.fillForm("Петров Пётр", "1985", "Тула") + session.play("open", "shiftclick 385 129", "close");
    }

    @Test
    void aPassportIsForgedAtTheTableWithTheChosenUuid() {
        String printed = writeAndForge();
        // The uuid is read back from the written passport, so the check holds for any generated
        // uuid; the screen shows only its first 8 characters followed by '...'.
        String uuid = data(8).m_128461_("uuid");
        assertTrue(printed.contains("[screen] CraftPassportScreen\n") && printed.contains("text '" + uuid.substring(0, 8) + "...' centred at 132,63"), printed);
        CompoundTag forged = data(7);
        assertEquals(uuid, forged.m_128461_("uuid"));
        // The copy keeps the original's uuid but carries type Подделка, while its name and year
        // come from the form.
        assertEquals("Подделка", forged.m_128461_("type"));
        assertEquals("Петров Пётр", forged.m_128461_("fullName"));
        assertEquals(1985, forged.m_128451_("birthYear"));
    }

    @Test
    void aCraftWithoutAChosenUuidGetsAFreshOne() {
        session.play("give blank_passport", "give craft_passport_table", "hold 1", "place", "open", "shiftclick 241 297");
        // The craft message is sent directly with an empty uuid, so the server has to make one
        // itself; 36 is the length of a standard hyphenated UUID string.
        FederationPassport.NETWORK.sendToServer(new CraftPassportMessage("Иван", "М", 1990, "Тула", "[]", ""));
        CraftPassportTableBlockEntity table = (CraftPassportTableBlockEntity) session.game.world.values().iterator().next();
        CompoundTag forged = PassportItem.getPassportData(table.getItemHandler().getStackInSlot(0));
        assertEquals(36, forged.m_128461_("uuid").length());
        assertEquals("Подделка", forged.m_128461_("type"));
    }

    @Test
    void thePoliceTabletTellsAnOriginalFromAForgedPassport() throws InterruptedException {
        writeAndForge();
        session.play("/setrole Officer police", "give tablet", "hold 8", "swap", "hold 0");
        String checking = session.play("use", "click 300 285", "render");
        assertTrue(checking.startsWith("[screen] TabletScreen\n") && checking.contains("fill 220,140 to 420,150 #FFAAAAAA")
            && checking.contains("text 'Checking matches...' at 212,105"), checking);
        // The sleep lets the tablet's timed check finish before the next render shows a verdict.
        Thread.sleep(5100);
        String uuid = "text 'UUID: " + data(7).m_128461_("uuid").substring(0, 16) + "' at 212,105";
        String original = session.play("render");
        assertTrue(original.contains(uuid) && original.contains("text 'Status: Original' at 212,125 #00FF00"), original);

        // The same check is repeated with the forged passport from slot 7 in place of the
        // original.
        session.play("close", "hold 7", "swap", "hold 0", "use", "click 300 285");
        Thread.sleep(5100);
        String forged = session.play("render");
        assertTrue(forged.contains(uuid) && forged.contains("text 'Status: FORGED' at 212,125 #FF0000"), forged);
    }

    @Test
    void theTabletRefusesAPlayerWhoIsNotPoliceAndAPoliceOfficerWithoutAFilledPassport() {
        // Without a role the refusal comes as a chat line to the player. With the role but only a
        // blank passport in hand, it comes on the action bar instead.
        assertEquals("gave Police Tablet\n[to Officer] Only the police can use the tablet\n", session.play("give tablet", "use"));
        session.play("/setrole Officer police", "give blank_passport", "hold 1", "swap", "hold 0");
        assertEquals("[action bar] Hold a filled passport in either hand\n", session.play("use"));
    }
}
