/*
 * Runs the role commands as typed by the first player, and through Session.as by the second. It
 * checks the printed replies and the passport_role string kept in each player's persistent data.
 */
package com.wellania.passport.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.wellania.passport.Session;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

class RoleCommandsTest {
    private final Session session = new Session("Officer", "Visitor");

    private CompoundTag data(String name) {
        return session.player(name).getPersistentData();
    }

    @Test
    void setRoleStoresTheRoleInAnyCaseAndTellsTheTarget() {
        assertEquals("Set the role of Visitor to Police\n[to Visitor] Your role is now Police\n",
            session.play("/setrole Visitor PoLiCe"));
        // The role is stored lower-cased whatever case it was typed in, and the replies show it
        // capitalised.
        assertEquals("police", data("Visitor").m_128461_("passport_role"));
    }

    @Test
    void anUnknownRoleIsRefusedAndNothingIsStored() {
        assertEquals("Unknown role: pirate (police, citizen or bandit)\n", session.play("/setrole Visitor pirate"));
        assertFalse(data("Visitor").m_128441_("passport_role"));
    }

    @Test
    void getRoleTellsTheRoleNoRoleOrAnInvalidStoredOne() {
        assertEquals("Visitor has no role\n", session.play("/getrole Visitor"));
        session.play("/setrole Visitor citizen");
        assertEquals("Visitor has the role Citizen\n", session.play("/getrole Visitor"));
        // A value written straight into the data shows that getrole reads back whatever is stored
        // and reports an unknown one as invalid rather than failing.
        data("Visitor").m_128359_("passport_role", "pirate");
        assertEquals("Visitor has an invalid stored role: pirate\n", session.play("/getrole Visitor"));
    }

    @Test
    void removeRoleRemovesItAndTellsTheTarget() {
        session.play("/setrole Visitor bandit");
        assertEquals("Removed the role of Visitor\n[to Visitor] Your role has been removed\n", session.play("/removerole Visitor"));
        assertFalse(data("Visitor").m_128441_("passport_role"));
    }

    @Test
    void listRolesListsOnlinePlayersWithAValidRoleOrSaysThereAreNone() {
        assertEquals("No online player has a role\n", session.play("/listroles"));
        // A player with an invalid stored role is left out of the list, just like a player with
        // none.
        data("Officer").m_128359_("passport_role", "pirate");
        assertEquals("No online player has a role\n", session.play("/listroles"));
        session.play("/setrole Visitor bandit");
        assertEquals("Online players with a role:\nVisitor: Bandit\n", session.play("/listroles"));
    }

    @Test
    void aPlayerWhoIsNotOnlineFailsWithTheReason() {
        assertEquals("Failed to set role: No player was found\n", session.play("/setrole Nobody police"));
        assertEquals("Failed to get role: No player was found\n", session.play("/getrole Nobody"));
        assertEquals("Failed to remove role: No player was found\n", session.play("/removerole Nobody"));
    }

    @Test
    void aPlayerBelowOpLevelTwoCannotRunTheCommands() {
        for (String command : new String[] {"setrole Visitor police", "getrole Visitor", "removerole Visitor", "listroles"}) {
            // Below op level two, none of the commands are visible, so the reply is the generic
            // unknown-command line and nothing is stored.
            assertEquals("Unknown or incomplete command: " + command + "\n", session.as("Visitor", command));
        }
        assertFalse(data("Visitor").m_128441_("passport_role"));
    }

    @Test
    void tabListsTheRoleNames() {
        // After the target name, tab offers the three role names in this order.
        assertEquals("police\ncitizen\nbandit\n", session.play("tab /setrole Visitor "));
    }
}
