/*
 * Sends passport details from a client to the server, which writes them into an unfilled empty
 * passport in slot 0 of the block entity behind the sender's open PassportWriterMenu. The buffer
 * constructor and encode must keep the same field order and caps. handle queues the write onto the
 * server's work queue and marks the packet handled at once. Each written passport gets a new
 * random uuid and no type tag.
 */
package com.wellania.passport.network;

import com.wellania.passport.FederationPassport;
import com.wellania.passport.item.PassportItem;
import com.wellania.passport.menu.PassportWriterMenu;

import java.time.Year;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class WritePassportMessage {
    private final String fullName;
    private final String sex;
    private final int birthYear;
    private final String birthPlace;
    private final String signatureData;

    public WritePassportMessage(String fullName, String sex, int birthYear, String birthPlace, String signatureData) {
        this.fullName = fullName;
        this.sex = sex;
        this.birthYear = birthYear;
        this.birthPlace = birthPlace;
        this.signatureData = signatureData;
    }

    /**
     * Mirrors encode field for field (50, 10, int, 50, 8000). Reordering either side misreads
     * every field after the change.
     */
    public WritePassportMessage(FriendlyByteBuf buf) {
        this.fullName = buf.m_130136_(50);
        this.sex = buf.m_130136_(10);
        this.birthYear = buf.readInt();
        this.birthPlace = buf.m_130136_(50);
        this.signatureData = buf.m_130136_(8000);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(this.fullName, 50);
        buf.m_130072_(this.sex, 10);
        buf.writeInt(this.birthYear);
        buf.m_130072_(this.birthPlace, 50);
        // Overlong signatures are cut to 8000 characters, and null becomes an empty string, so the
        // write stays within the decoder's cap.
        String safeSignature = this.signatureData;
        if (safeSignature != null && safeSignature.length() > 8000) {
            safeSignature = safeSignature.substring(0, 8000);
        }
        buf.m_130072_(safeSignature != null ? safeSignature : "", 8000);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player != null) {
                AbstractContainerMenu currentMenu = player.f_36096_;
                // The work is skipped if the sender has since closed or switched away from the
                // writer menu.
                if (currentMenu instanceof PassportWriterMenu menu) {
                    ItemStack passport = menu.getBlockEntity().getItemHandler().getStackInSlot(0);
                    // Only a non-empty, not yet filled stack of one of the two empty passport
                    // items is written, so existing data is never replaced.
                    if (!passport.m_41619_() && (passport.m_41720_() == FederationPassport.PASSPORT_EMPTY.get() || passport.m_41720_() == FederationPassport.US_PASSPORT_EMPTY.get()) && !PassportItem.isFilled(passport)) {
                        // The client cannot choose the uuid here; each write draws a new one.
                        String uuid = UUID.randomUUID().toString();
                        // Whole-year difference only. For example, a birth year 18 below the
                        // current year stores age 18 whatever the birthday.
                        int age = Year.now().getValue() - this.birthYear;
                        CompoundTag data = new CompoundTag();
                        data.m_128359_("uuid", uuid);
                        data.m_128359_("fullName", this.fullName);
                        data.m_128359_("sex", this.sex);
                        data.m_128405_("birthYear", this.birthYear);
                        data.m_128405_("age", age);
                        data.m_128359_("birthPlace", this.birthPlace);
                        data.m_128359_("signature", this.signatureData);
                        PassportItem.setPassportData(passport, data);
                        menu.getBlockEntity().m_6596_();
                    }
                }
            }
        });
        // Marked handled outside the queued work, regardless of whether that work writes anything.
        context.get().setPacketHandled(true);
    }
}
