/*
 * Sends passport details from a client to the server, where they are written into an unfilled
 * empty passport in slot 0 of the block entity behind the sender's open CraftPassportMenu. The
 * buffer constructor must read the fields in the same order, and with the same caps, that encode
 * writes them. handle queues the write with enqueueWork and marks the packet handled at once.
 * Unlike WritePassportMessage, it can reuse a client-chosen uuid and adds a fixed type tag.
 */
package com.wellania.passport.network;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.item.PassportItem;
import com.wellania.passport.menu.CraftPassportMenu;

import java.time.Year;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class CraftPassportMessage {
    private final String fullName;
    private final String sex;
    private final int birthYear;
    private final String birthPlace;
    private final String signatureData;
    private final String selectedUuid;

    public CraftPassportMessage(String fullName, String sex, int birthYear, String birthPlace, String signatureData, String selectedUuid) {
        this.fullName = fullName;
        this.sex = sex;
        this.birthYear = birthYear;
        this.birthPlace = birthPlace;
        this.signatureData = signatureData;
        this.selectedUuid = selectedUuid;
    }

    /**
     * Reads in the same order and with the same caps as encode (50, 10, int, 50, 8000, 36). A
     * change to one side that is not made on the other shifts every later field.
     */
    public CraftPassportMessage(FriendlyByteBuf buf) {
        this.fullName = buf.m_130136_(50);
        this.sex = buf.m_130136_(10);
        this.birthYear = buf.readInt();
        this.birthPlace = buf.m_130136_(50);
        this.signatureData = buf.m_130136_(8000);
        this.selectedUuid = buf.m_130136_(36);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(this.fullName, 50);
        buf.m_130072_(this.sex, 10);
        buf.writeInt(this.birthYear);
        buf.m_130072_(this.birthPlace, 50);
        // A signature longer than 8000 characters is cut to its first 8000 to fit the decoder's
        // cap, and a null signature is sent as an empty string. The other strings get no such
        // guard.
        String safeSignature = this.signatureData;
        if (safeSignature != null && safeSignature.length() > 8000) {
            safeSignature = safeSignature.substring(0, 8000);
        }
        buf.m_130072_(safeSignature != null ? safeSignature : "", 8000);
        buf.m_130072_(this.selectedUuid, 36);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player != null) {
                // Nothing happens unless the sender still has the crafting menu open when the
                // queued work runs.
                AbstractContainerMenu currentMenu = player.f_36096_;
                if (currentMenu instanceof CraftPassportMenu menu) {
                    ItemStack passport = menu.getBlockEntity().getItemHandler().getStackInSlot(0);
                    // Writes only to a non-empty stack of either empty passport item that is not
                    // already filled, so a filled passport is never overwritten.
                    if (!passport.m_41619_() && (passport.m_41720_() == FederationPassport.PASSPORT_EMPTY.get() || passport.m_41720_() == FederationPassport.US_PASSPORT_EMPTY.get()) && !PassportItem.isFilled(passport)) {
                        // An empty selection means a fresh random uuid; otherwise the client's
                        // string is stored as sent.
                        String uuid = this.selectedUuid.isEmpty() ? UUID.randomUUID().toString() : this.selectedUuid;
                        // Age uses only the calendar year. A birth year 30 below the current year
                        // gives 30, even if the birthday has not yet come.
                        int age = Year.now().getValue() - this.birthYear;
                        CompoundTag data = new CompoundTag();
                        data.m_128359_("uuid", uuid);
                        data.m_128359_("fullName", this.fullName);
                        data.m_128359_("sex", this.sex);
                        data.m_128405_("birthYear", this.birthYear);
                        data.m_128405_("age", age);
                        data.m_128359_("birthPlace", this.birthPlace);
                        data.m_128359_("signature", this.signatureData);
                        // Fixed type value, which WritePassportMessage does not set.
                        data.m_128359_("type", "Подделка");
                        PassportItem.setPassportData(passport, data);
                        menu.getBlockEntity().m_6596_();
                    }
                }
            }
        });
        // Set outside the queued task, so the packet counts as handled even when that task ends up
        // changing nothing.
        context.get().setPacketHandled(true);
    }
}
