// Stand-in host (not Minecraft or Forge): boots the mod as Forge does, brings players online and
// plays your commands, clicks and keys, one action a line on standard input (shared/HOST.md).
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Game {
    /** The creative tabs the mod registered; the mod is loaded once per process, as by Forge. */
    private static final List<CreativeModeTab> TABS = new ArrayList<>();

    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final MinecraftServer server = new MinecraftServer();
    public final Map<BlockPos, BlockEntity> world = new HashMap<>();
    public final Level clientLevel = new Level(true, world);
    public final Level serverLevel = new Level(false, world);
    public final LocalPlayer you;
    private BlockPos lastPos;
    private Block lastBlock;

    public static void main(String[] args) throws Exception {
        Game game = new Game(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            game.play(line);
        }
    }

    /** Starts the server with these players online (the first is you, an op) and joins as you. */
    public Game(String... names) throws Exception {
        loadMod();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            if (!channel.accepts()) {
                throw new IllegalStateException("Connection refused by channel " + channel.getName());
            }
        }
        for (String name : names.length == 0 ? new String[] {"Player"} : names) {
            server.m_6846_().m_11314_().add(new ServerPlayer(serverLevel, name, null));
        }
        you = new LocalPlayer(clientLevel, server.m_6846_().m_11314_().get(0));
        Minecraft.m_91087_().f_91074_ = you;
        Minecraft.m_91087_().f_91080_ = null;
    }

    private static synchronized void loadMod() throws Exception {
        if (FMLJavaModLoadingContext.get() != null) {
            return;
        }
        EventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                try (Reader lang = new InputStreamReader(Game.class.getResourceAsStream("/assets/" + mod.value() + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
                    MutableComponent.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
                }
                type.getConstructor().newInstance();
            }
        }
        // Only these five registries get a RegisterEvent, one after another in this order, whereas
        // Forge posts one for every registry.
        for (ResourceKey<?> key : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, Registries.f_279569_)) {
            RegisterEvent event = new RegisterEvent(key);
            modBus.post(event);
            if (key == Registries.f_279569_) {
                event.entries.values().forEach(tab -> TABS.add((CreativeModeTab) tab));
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.queued.forEach(Runnable::run);
    }

    /** The classes beside META-INF/mods.toml, as Forge scans a mod file. */
    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(Game.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Game.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** Runs a command as this player: you are op (level 4), the others level 0. */
    public void command(ServerPlayer player, String command) {
        try {
            dispatcher.execute(command, new CommandSourceStack(server, player == you.serverPlayer ? 4 : 0));
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }

    /** Plays one line of input and prints what you would see; a failure is printed, not thrown. */
    public void play(String line) {
        Screen before = Minecraft.m_91087_().f_91080_;
        try {
            act(line);
        } catch (Exception e) {
            System.out.println("error: " + e);
        }
        Screen after = Minecraft.m_91087_().f_91080_;
        if (after != before) {
            System.out.println(after == null ? "[screen closed]" : "[screen] " + after.getClass().getSimpleName());
        }
    }

    private void act(String line) throws Exception {
        if (line.startsWith("/")) {
            command(you.serverPlayer, line.substring(1));
            return;
        }
        if (line.startsWith("tab /")) {
            dispatcher.suggest(line.substring(5), new CommandSourceStack(server, 4)).forEach(System.out::println);
            return;
        }
        String[] words = line.trim().split(" +");
        Inventory inventory = you.m_150109_();
        ItemStack held = you.m_21205_();
        Screen screen = Minecraft.m_91087_().f_91080_;
        switch (words[0]) {
            case "creative" -> TABS.forEach(tab -> {
                System.out.println(tab.m_40786_().getString());
                tab.m_261235_().forEach(stack -> System.out.println("  " + stack.m_41720_().id + " " + stack.m_41786_().getString()));
            });
            case "give" -> {
                ItemStack stack = TABS.stream().flatMap(tab -> tab.m_261235_().stream())
                    .filter(s -> s.m_41720_().id.equals(words[1]) || s.m_41720_().id.endsWith(":" + words[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no such item in the creative tab: " + words[1]));
                System.out.println(inventory.m_36054_(stack) ? "gave " + stack.m_41786_().getString() : "inventory full");
            }
            case "inv" -> {
                // Slots 0 to 35, then the off hand, which is slot 40 as in the game's inventory.
                for (int slot = 0; slot <= 40; slot = slot == 35 ? 40 : slot + 1) {
                    ItemStack stack = inventory.m_8020_(slot);
                    if (!stack.m_41619_()) {
                        System.out.println(slot + " " + stack.m_41720_().id + " x" + stack.m_41613_() + " '" + stack.m_41786_().getString() + "'"
                            + (stack.m_41783_() == null ? "" : " " + stack.m_41783_()));
                    }
                }
            }
            case "hold" -> inventory.f_35977_ = Integer.parseInt(words[1]);
            case "swap" -> {
                inventory.m_6836_(inventory.f_35977_, you.m_21206_());
                inventory.m_6836_(40, held);
            }
            case "use" -> {
                if (held.m_41619_()) {
                    throw new IllegalStateException("nothing in your hand");
                }
                held.m_41720_().m_7203_(clientLevel, you, InteractionHand.MAIN_HAND);
                held.m_41720_().m_7203_(serverLevel, you.serverPlayer, InteractionHand.MAIN_HAND);
            }
            case "place" -> {
                if (!(held.m_41720_() instanceof BlockItem item)) {
                    throw new IllegalArgumentException("not a block in your hand");
                }
                // Unlike the game, where the clicked face picks the spot, blocks go in a row along
                // x at height 64; a block without a block entity adds nothing to world, so the
                // next placement reuses its x.
                lastPos = new BlockPos(world.size(), 64, 0);
                lastBlock = item.m_40614_();
                // No placement hooks run and nothing from the held stack's tag is copied in, so
                // the new block entity always starts fresh.
                if (lastBlock instanceof BaseEntityBlock block) {
                    world.put(lastPos, block.m_142194_(lastPos, block.m_49966_()));
                }
                // The stack always shrinks by one, while the game leaves it as is for a player in
                // creative mode.
                held.m_41764_(held.m_41613_() - 1);
                System.out.println("placed " + item.m_7626_(held).getString() + " at " + lastPos);
            }
            case "open" -> {
                lastBlock.m_6227_(lastBlock.m_49966_(), clientLevel, lastPos, you, InteractionHand.MAIN_HAND, new BlockHitResult());
                lastBlock.m_6227_(lastBlock.m_49966_(), serverLevel, lastPos, you.serverPlayer, InteractionHand.MAIN_HAND, new BlockHitResult());
            }
            default -> onScreen(screen, line, words);
        }
    }

    private void onScreen(Screen screen, String line, String[] words) {
        if (screen == null) {
            throw new IllegalStateException(List.of("click", "shiftclick", "drag", "type", "key", "render", "close").contains(words[0])
                ? "no screen is open" : "unknown action: " + line);
        }
        double[] at = Arrays.stream(words).skip(1).filter(w -> w.matches("-?\\d+")).mapToDouble(Double::parseDouble).toArray();
        switch (words[0]) {
            case "click", "shiftclick" -> {
                Screen.shiftDown = words[0].equals("shiftclick");
                screen.m_6375_(at[0], at[1], 0);
                screen.m_6348_(at[0], at[1], 0);
                Screen.shiftDown = false;
            }
            case "drag" -> {
                screen.m_6375_(at[0], at[1], 0);
                for (int i = 2; i + 1 < at.length; i += 2) {
                    screen.m_7979_(at[i], at[i + 1], 0, at[i] - at[i - 2], at[i + 1] - at[i - 1]);
                }
                screen.m_6348_(at[at.length - 2], at[at.length - 1], 0);
            }
            case "type" -> line.substring(line.indexOf("type ") + 5).chars().forEach(c -> screen.m_5534_((char) c, 0));
            case "key" -> screen.m_7933_((int) at[0], 0, 0);
            case "render" -> {
                GuiGraphics graphics = new GuiGraphics();
                screen.m_88315_(graphics, -1, -1, 0);
                System.out.println(graphics);
            }
            case "close" -> Minecraft.m_91087_().m_91152_(null);
            default -> throw new IllegalArgumentException("unknown action: " + line);
        }
    }
}
