/*
 * Checks that the creative tab lists the mod's five items, in this order and with their display
 * names, and that giving one puts a single item in slot 0.
 */
package com.wellania.passport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FederationPassportTest {

    @Test
    void theCreativeTabHoldsTheFiveItemsInOrderAndGivesThem() {
        Session session = new Session("Officer");
        assertEquals("""
            Federation Passports
              feds_passport:blank_passport Blank Russian Passport
              feds_passport:blank_us_passport Blank US Passport
              feds_passport:passport_writer Passport Writer
              feds_passport:craft_passport_table Craft Passport Table
              feds_passport:tablet Police Tablet
            """, session.play("creative"));
        assertEquals("gave Police Tablet\n0 feds_passport:tablet x1 'Police Tablet'\n", session.play("give tablet", "inv"));
    }
}
