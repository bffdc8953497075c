/*
 * Sets up the mod at load time: static DeferredRegister instances queue every item, block,
 * block-entity type, menu type and creative tab, and the constructor attaches them to the mod
 * event bus so Forge builds the objects during registration. The constructor then binds three
 * packet classes to one network channel under ids 0 to 2 and puts this instance on the game event
 * bus, so onRegisterCommands adds the four role commands when the server builds its dispatcher.
 * Suppliers that call get() on a block entry rely on Forge filling the block registry before items
 * and block-entity types.
 */
package com.wellania.passport;

import com.wellania.passport.block.CraftPassportTable;
import com.wellania.passport.block.PassportWriterBlock;
import com.wellania.passport.block.entity.CraftPassportTableBlockEntity;
import com.wellania.passport.block.entity.PassportWriterBlockEntity;
import com.wellania.passport.command.GetRoleCommand;
import com.wellania.passport.command.ListRolesCommand;
import com.wellania.passport.command.RemoveRoleCommand;
import com.wellania.passport.command.SetRoleCommand;
import com.wellania.passport.item.PassportItem;
import com.wellania.passport.item.TabletItem;
import com.wellania.passport.item.USPassportItem;
import com.wellania.passport.menu.CraftPassportMenu;
import com.wellania.passport.menu.PassportWriterMenu;
import com.wellania.passport.network.CraftPassportMessage;
import com.wellania.passport.network.OpenTabletScreenMessage;
import com.wellania.passport.network.WritePassportMessage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(FederationPassport.MODID)
public class FederationPassport {
    /**
     * Namespace for every registry name and the channel name; the translation keys below hardcode
     * feds_passport, so they only match while this value stays the same.
     */
    public static final String MODID = "feds_passport";
    /**
     * Each side advertises this string and accepts the other only when it is equal, so a client
     * and server holding different values refuse to connect.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * One channel, feds_passport:main, carries all three packet types; the two equals checks are
     * the client-side and server-side acceptance tests.
     */
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(MODID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    /**
     * Each register only queues suppliers; nothing is created until the constructor attaches the
     * register to the mod event bus.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * Both block entities compare inserted stacks by identity with this entry and the US one, so
     * these two items are the only ones their slots take.
     */
    public static final RegistryObject<Item> PASSPORT_EMPTY = ITEMS.register("blank_passport",
        () -> new PassportItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> US_PASSPORT_EMPTY = ITEMS.register("blank_us_passport",
        () -> new USPassportItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> TABLET = ITEMS.register("tablet",
        () -> new TabletItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Block> PASSPORT_WRITER_BLOCK = BLOCKS.register("passport_writer",
        () -> new PassportWriterBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));
    public static final RegistryObject<Item> PASSPORT_WRITER_BLOCK_ITEM = ITEMS.register("passport_writer",
        () -> new BlockItem(PASSPORT_WRITER_BLOCK.get(), new Item.Properties()));

    /**
     * Calling PASSPORT_WRITER_BLOCK.get() inside the supplier works because blocks are registered
     * before block-entity types.
     */
    public static final RegistryObject<BlockEntityType<PassportWriterBlockEntity>> PASSPORT_WRITER_BLOCK_ENTITY =
        BLOCK_ENTITIES.register("passport_writer",
            () -> BlockEntityType.Builder.m_155273_(PassportWriterBlockEntity::new,
                PASSPORT_WRITER_BLOCK.get()).m_58966_(null));

    /**
     * Client-side factory: it reads a block position from the extra data sent when the menu opens,
     * finds the block entity there in the player's level and casts it. An empty position hands the
     * menu null, and a different block entity type makes the cast throw. The position is read
     * first, so the opener has to write it first.
     */
    public static final RegistryObject<MenuType<PassportWriterMenu>> PASSPORT_WRITER_MENU =
        MENUS.register("passport_writer",
            () -> IForgeMenuType.create((windowId, inv, data) -> {
                BlockPos pos = data.m_130135_();
                Level level = inv.f_35978_.m_9236_();
                BlockEntity be = level.m_7702_(pos);
                return new PassportWriterMenu(windowId, inv, (PassportWriterBlockEntity) be);
            }));

    public static final RegistryObject<Block> CRAFT_PASSPORT_TABLE_BLOCK = BLOCKS.register("craft_passport_table",
        () -> new CraftPassportTable(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));
    public static final RegistryObject<Item> CRAFT_PASSPORT_TABLE_BLOCK_ITEM = ITEMS.register("craft_passport_table",
        () -> new BlockItem(CRAFT_PASSPORT_TABLE_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<BlockEntityType<CraftPassportTableBlockEntity>> CRAFT_PASSPORT_TABLE_BLOCK_ENTITY =
        BLOCK_ENTITIES.register("craft_passport_table",
            () -> BlockEntityType.Builder.m_155273_(CraftPassportTableBlockEntity::new,
                CRAFT_PASSPORT_TABLE_BLOCK.get()).m_58966_(null));

    /**
     * Same lookup as the writer menu, but the cast expects a craft passport table entity at the
     * sent position.
     */
    public static final RegistryObject<MenuType<CraftPassportMenu>> CRAFT_PASSPORT_TABLE_MENU =
        MENUS.register("craft_passport_table",
            () -> IForgeMenuType.create((windowId, inv, data) -> {
                BlockPos pos = data.m_130135_();
                Level level = inv.f_35978_.m_9236_();
                BlockEntity be = level.m_7702_(pos);
                return new CraftPassportMenu(windowId, inv, (CraftPassportTableBlockEntity) be);
            }));

    /**
     * The icon supplier builds a blank passport stack lazily, and the display lambda lists five
     * items; this tab shows only those, in that order.
     */
    public static final RegistryObject<CreativeModeTab> PASSPORT_TAB = CREATIVE_MODE_TABS.register("passport_tab",
        () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.feds_passport"))
            .m_257737_(() -> new ItemStack(PASSPORT_EMPTY.get()))
            .m_257501_((parameters, output) -> {
                output.m_246326_(PASSPORT_EMPTY.get());
                output.m_246326_(US_PASSPORT_EMPTY.get());
                output.m_246326_(PASSPORT_WRITER_BLOCK_ITEM.get());
                output.m_246326_(CRAFT_PASSPORT_TABLE_BLOCK_ITEM.get());
                output.m_246326_(TABLET.get());
            })
            .m_257652_());

    /**
     * All five registers must be attached here; one left out keeps its entries out of the game,
     * and get() on them then fails.
     */
    public FederationPassport() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ITEMS.register(modEventBus);
        BLOCKS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Ids must be unique within the channel and the same on both sides; each incoming packet
        // is rebuilt with the class's buffer constructor, then passed to handle.
        NETWORK.registerMessage(0, WritePassportMessage.class,
            WritePassportMessage::encode,
            WritePassportMessage::new,
            WritePassportMessage::handle);

        NETWORK.registerMessage(1, CraftPassportMessage.class,
            CraftPassportMessage::encode,
            CraftPassportMessage::new,
            CraftPassportMessage::handle);

        NETWORK.registerMessage(2, OpenTabletScreenMessage.class,
            OpenTabletScreenMessage::encode,
            OpenTabletScreenMessage::new,
            OpenTabletScreenMessage::handle);

        // Registers this instance on the game bus, not the mod bus, because RegisterCommandsEvent
        // fires there and the listener below is non-static.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        SetRoleCommand.register(event.getDispatcher());
        RemoveRoleCommand.register(event.getDispatcher());
        GetRoleCommand.register(event.getDispatcher());
        ListRolesCommand.register(event.getDispatcher());
    }
}
