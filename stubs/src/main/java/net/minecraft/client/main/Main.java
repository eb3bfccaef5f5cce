// Stand-in for the game's start (Minecraft with Fabric Loader is not served by any registry reached here).
// It does the host's part only: it reads fabric.mod.json, applies the mods' mixins, calls the "main" and
// then the "client" entrypoints, runs an integrated server on <game dir>/world with this client, and
// plays the lines of standard input, drawing one frame after each line.
package net.minecraft.client.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_304;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3468;
import net.minecraft.class_437;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stands in for the game and Fabric Loader together, driven line by line from standard input
 * instead of a window. The constructor loads every fabric.mod.json on the class path, registers
 * mixin handlers, runs the main and then the client entrypoints, and opens a server on the world
 * folder. Each input line is then mapped by run to a server, client or screen action, and the
 * frame is redrawn. Unlike Mixin, which weaves handlers into the target's bytecode, only
 * injections at RETURN are kept, and they run only through atReturn.
 */
public final class Main {
    private static final Map<String, List<Injection>> AT_RETURN = new HashMap<>();
    private static final class_9779 TICK_COUNTER = new class_9779() {
    };

    private final Path worldDir;
    private final class_310 client = class_310.method_1551();
    private MinecraftServer server;
    private CommandDispatcher<FabricClientCommandSource> clientCommands;
    private BufferedImage frame;
    private class_339 focused;
    private int mouseX;
    private int mouseY;

    public static void main(String[] args) throws Exception {
        // The game directory is the first argument as it stands, or run, while the game's own main
        // reads named options such as --gameDir.
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.strip().equals("quit"); line = input.readLine()) {
            game.run(line);
        }
        game.stop();
    }

    public Main(Path gameDir) throws Exception {
        System.setProperty("java.awt.headless", "true");
        FabricLoader.getInstance().setGameDir(gameDir);
        this.worldDir = gameDir.resolve("world");
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStream stream = url.openStream()) {
                mods.add(JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        for (JsonObject mod : mods) {
            for (JsonElement config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray()) {
                applyMixins(config.getAsString());
            }
        }
        for (JsonObject mod : mods) {
            for (String entrypoint : entrypoints(mod, "main")) {
                ((ModInitializer) create(entrypoint)).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (String entrypoint : entrypoints(mod, "client")) {
                ((ClientModInitializer) create(entrypoint)).onInitializeClient();
            }
        }
        server = new MinecraftServer(worldDir);
        drawFrame();
    }

    /** Plays one line of input, then draws a frame. Problems with the line itself are printed as errors. */
    public void run(String line) {
        String[] words = line.strip().split(" +");
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "join" -> join(words[1]);
                case "leave" -> leave(player(words[1]));
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "tp" -> {
                    class_3222 player = player(words[1]);
                    player.world = server.world(words.length > 5 ? dimension(words[5]) : MinecraftServer.OVERWORLD);
                    player.position = new class_243(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                }
                case "stat" -> player(words[1]).method_14248().set(class_3468.field_15419, class_2960.method_60655("minecraft", words[2]), Integer.parseInt(words[3]));
                case "break" -> {
                    class_3222 player = player(words[1]);
                    PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(player.method_51469(), player, null, new class_2680(line.endsWith(" air")), null);
                }
                case "place" -> {
                    class_3222 player = player(words[1]);
                    new class_1747().method_7712(new class_1750(player.method_51469(), player, !line.endsWith(" fail")));
                }
                case "as" -> serverCommand(player(words[1]), line.substring(line.indexOf('/') + 1));
                case "console" -> serverCommand(null, line.strip().substring("console".length()).strip());
                case "key" -> pressKey(words[1]);
                case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "click", "press" -> {
                    moveMouse(words);
                    client.field_1729.leftButtonDown = words[0].equals("press");
                    screen().widgets().stream().filter(widget -> widget.contains(mouseX, mouseY)).findFirst().ifPresent(widget -> {
                        focused = widget;
                        widget.onClick(mouseX, mouseY);
                    });
                }
                case "move" -> moveMouse(words);
                case "release" -> client.field_1729.leftButtonDown = false;
                case "scroll" -> {
                    moveMouse(words);
                    screen().method_25401(mouseX, mouseY, 0.0D, Double.parseDouble(words[3]));
                }
                case "type" -> {
                    if (!(focused instanceof class_342 box) || !screen().widgets().contains(box)) {
                        throw new IllegalStateException("No text box has the focus");
                    }
                    box.method_1852(line.strip().substring("type".length()).strip());
                }
                case "esc" -> screen().method_25419();
                case "widgets" -> screen().widgets().forEach(widget -> System.out.println("[widget] " + widget));
                case "shot" -> {
                    Path file = Path.of(words[1]).toAbsolutePath();
                    Files.createDirectories(file.getParent());
                    ImageIO.write(frame, "png", file.toFile());
                    System.out.println("[shot] " + file);
                }
                case "restart" -> {
                    stop();
                    server = new MinecraftServer(worldDir);
                }
                default -> {
                    if (!line.strip().startsWith("/")) {
                        throw new IllegalArgumentException("Unknown line: " + line);
                    }
                    typeCommand(line.strip().substring(1));
                }
            }
        } catch (IOException | RuntimeException exception) {
            System.out.println("[error] " + (exception instanceof ArrayIndexOutOfBoundsException ? "Missing words in: " + line
                : exception.getMessage() != null ? exception.getMessage() : exception.toString()));
        }
        drawFrame();
    }

    /** Everyone leaves, then the server saves and stops. */
    public void stop() {
        new ArrayList<>(server.method_3760().method_14571()).forEach(this::leave);
        server.stop();
    }

    public BufferedImage frame() {
        return frame;
    }

    /** Runs the injections at RETURN that the mixins put into target's method, and gives back the return value. */
    @SuppressWarnings("unchecked")
    public static <R> R atReturn(Class<?> target, String method, R result, Object... args) {
        CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(method, false, result);
        Object[] callArgs = Arrays.copyOf(args, args.length + 1);
        callArgs[args.length] = callback;
        for (Injection injection : AT_RETURN.getOrDefault(target.getName() + "." + method, List.of())) {
            try {
                injection.handler().invoke(injection.mixin(), callArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause());
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
        return callback.getReturnValue();
    }

    private static List<String> entrypoints(JsonObject mod, String name) {
        List<String> classes = new ArrayList<>();
        if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(name)) {
            mod.getAsJsonObject("entrypoints").getAsJsonArray(name).forEach(element -> classes.add(element.getAsString()));
        }
        return classes;
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /**
     * Reads a mixins config and registers each mixin's injections at RETURN of the target that its
     * @Mixin names. The handlers run on an instance of a subclass made for the mixin class.
     */
    private static void applyMixins(String configName) throws Exception {
        JsonObject config;
        try (InputStream stream = Main.class.getClassLoader().getResourceAsStream(configName)) {
            config = JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Set<String> names = new LinkedHashSet<>();
        for (String side : List.of("mixins", "client", "server")) {
            if (config.has(side)) {
                config.getAsJsonArray(side).forEach(name -> names.add(config.get("package").getAsString() + "." + name.getAsString()));
            }
        }
        for (String name : names) {
            Class<?> mixin = Class.forName(name);
            ClassNode node = new ClassNode();
            try (InputStream stream = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
                new ClassReader(stream).accept(node, ClassReader.SKIP_CODE);
            }
            AnnotationNode annotation = node.invisibleAnnotations.stream()
                .filter(candidate -> candidate.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
            @SuppressWarnings("unchecked")
            List<Type> targets = (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1);
            // One instance is made per mixin class and shared by all of its targets, so inside a
            // handler this is that instance, not the target object that Mixin would give.
            Object instance = instantiate(mixin);
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                // Only @Inject handlers with an At of RETURN are kept; other injection kinds and
                // points, which Mixin would apply, are passed over without a message.
                if (inject == null || Arrays.stream(inject.at()).map(At::value).noneMatch("RETURN"::equals)) {
                    continue;
                }
                handler.setAccessible(true);
                for (Type target : targets) {
                    for (String method : inject.method()) {
                        AT_RETURN.computeIfAbsent(target.getClassName() + "." + method, key -> new ArrayList<>()).add(new Injection(instance, handler));
                    }
                }
            }
        }
    }

    /** Mixin classes are abstract: a subclass with a bare constructor is made in the mixin's own package. */
    private static Object instantiate(Class<?> mixin) throws ReflectiveOperationException {
        String parent = Type.getInternalName(mixin);
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V17, Opcodes.ACC_FINAL | Opcodes.ACC_SUPER, parent + "$Applied", null, parent, null);
        MethodVisitor constructor = writer.visitMethod(0, "<init>", "()V", null, null);
        constructor.visitCode();
        constructor.visitVarInsn(Opcodes.ALOAD, 0);
        constructor.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        constructor.visitInsn(Opcodes.RETURN);
        constructor.visitMaxs(1, 1);
        constructor.visitEnd();
        writer.visitEnd();
        Class<?> applied = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(writer.toByteArray());
        Constructor<?> create = applied.getDeclaredConstructor();
        create.setAccessible(true);
        return create.newInstance();
    }

    /** The first player online while this client is not connected is this client's own player. */
    private void join(String name) {
        if (online(name).isPresent()) {
            throw new IllegalArgumentException(name + " is already online");
        }
        boolean local = client.field_1724 == null;
        // Every player starts at 0, 64, 0 in the overworld, not at the world's spawn point as in
        // the game.
        class_3222 player = new class_3222(name, server.method_30002(), new class_243(0.0D, 64.0D, 0.0D), local);
        if (local) {
            client.field_1724 = new class_1657(name);
            clientCommands = new CommandDispatcher<>();
            ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, null);
        }
        server.method_3760().method_14571().add(player);
        // The packet sender is null here, where Fabric passes a real one to join handlers.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
    }

    private void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
        server.method_3760().method_14571().remove(player);
        if (player.localClient) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client);
            client.field_1724 = null;
            clientCommands = null;
        }
    }

    /**
     * Each server tick is followed by one client end-tick event in lockstep, while the game runs
     * the integrated server on its own thread at its own pace.
     */
    private void tick(int count) {
        for (int index = 0; index < count; index++) {
            server.tick();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private class_3222 player(String name) {
        return online(name).orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    private Optional<class_3222> online(String name) {
        return server.method_3760().method_14571().stream().filter(player -> player.method_5820().equals(name)).findFirst();
    }

    private static class_2960 dimension(String id) {
        String[] parts = id.split(":", 2);
        return parts.length == 2 ? class_2960.method_60655(parts[0], parts[1]) : class_2960.method_60655("minecraft", id);
    }

    private void serverCommand(class_3222 player, String command) {
        try {
            server.commands.execute(command, new class_2168(server, player));
        } catch (CommandSyntaxException exception) {
            System.out.println("[error " + (player == null ? "console" : player.method_5820()) + "] " + exception.getMessage());
        }
    }

    /** This client's player types a command: the client's own commands come first, else the server's. */
    private void typeCommand(String command) {
        if (client.field_1724 == null) {
            throw new IllegalStateException("Not connected to a server");
        }
        if (!clientCommands.knows(command.split(" ")[0])) {
            serverCommand(player(client.field_1724.method_5820()), command);
            return;
        }
        FabricClientCommandSource source = new FabricClientCommandSource();
        try {
            clientCommands.execute(command, source);
        } catch (CommandSyntaxException exception) {
            source.sendError(class_2561.method_43470(exception.getMessage()));
        }
    }

    /** Key bindings take presses only while no screen is open, as in the game. */
    private void pressKey(String key) {
        int code = switch (key) {
            case "LEFT" -> GLFW.GLFW_KEY_LEFT;
            case "RIGHT" -> GLFW.GLFW_KEY_RIGHT;
            case "UP" -> GLFW.GLFW_KEY_UP;
            case "DOWN" -> GLFW.GLFW_KEY_DOWN;
            default -> key.length() == 1 ? key.toUpperCase().charAt(0) : -1;
        };
        if (client.field_1755 == null) {
            KeyBindingHelper.BINDINGS.stream().filter(binding -> binding.code() == code).forEach(class_304::press);
        }
    }

    private void moveMouse(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
    }

    private class_437 screen() {
        if (client.field_1755 == null) {
            throw new IllegalStateException("No screen is open");
        }
        return client.field_1755;
    }

    /** The HUD layers, then the open screen, on a plain backdrop. */
    private void drawFrame() {
        frame = new BufferedImage(class_310.SCALED_WIDTH * class_332.PIXELS_PER_UNIT, class_310.SCALED_HEIGHT * class_332.PIXELS_PER_UNIT, BufferedImage.TYPE_INT_RGB);
        class_332 context = new class_332(frame);
        // A flat fill stands in for the rendered world that the game draws under the HUD.
        context.method_25294(0, 0, class_310.SCALED_WIDTH, class_310.SCALED_HEIGHT, 0xFF5A7A4A);
        HudElementRegistry.render(context, TICK_COUNTER);
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, mouseX, mouseY, 0.0F);
        }
    }

    private record Injection(Object mixin, Method handler) {
    }
}
