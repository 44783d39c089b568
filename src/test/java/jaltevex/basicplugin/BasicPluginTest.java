/*
 * Runs the plug-in end to end in the test Server: before each test a new Server loads
 * target/classes with a temporary plugins folder, and correr types lines into it while capturing
 * what players and the console print. Tests then check that text, the YAML files under
 * BasicPlugin, or the economy's balances; calling arrancar again inside a test restarts over the
 * same folder.
 */
package jaltevex.basicplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The jobs typed into the stand-in server, which loads the plug-in from target/classes. */
public class BasicPluginTest {

	/**
	 * JUnit makes a new folder for each test and deletes it afterwards, so no file passes between
	 * tests.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private Server servidor;

	/**
	 * A new Server resets Bukkit's static server, the online players and the economy, while files
	 * already in the folder stay.
	 */
	@Before
	public void arrancar() throws Exception {
		servidor = new Server();
		servidor.cargar(new File("target/classes"), carpeta.getRoot());
	}

	/** What the players and the console get while the lines are typed. */
	private String correr(String... lineas){
		// Players and the console print on System.out, so it is swapped for a buffer and restored
		// in finally.
		PrintStream salida = System.out;
		ByteArrayOutputStream capturado = new ByteArrayOutputStream();
		System.setOut(new PrintStream(capturado, true));
		try{
			for(String linea : lineas){
				// ejecutar prints runtime errors as console lines, so a bad line shows up in the
				// capture instead of failing here.
				servidor.ejecutar(linea);
			}
		} finally{
			System.setOut(salida);
		}
		return capturado.toString();
	}

	private static void contiene(String salida, String texto){
		assertTrue(salida, salida.contains(texto));
	}

	private File archivo(String nombre){
		return new File(carpeta.getRoot(), "BasicPlugin/" + nombre);
	}

	private String leer(File archivo) throws IOException {
		return new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.UTF_8);
	}

	private void escribir(String nombre, String texto) throws IOException {
		Files.write(archivo(nombre).toPath(), texto.getBytes(StandardCharsets.UTF_8));
	}

	private FileConfiguration guardado(String nombre){
		return YamlConfiguration.loadConfiguration(archivo(nombre));
	}

	private double saldo(String jugador){
		// The economy comes from the current server, so after arrancar it is the new, empty one.
		return servidor.getServicesManager().getRegistration(Economy.class).getProvider().getBalance(Bukkit.getPlayer(jugador));
	}

	@Test
	public void arranqueEscribeElConfigPorDefecto() throws Exception {
		assertEquals(leer(new File("src/main/resources/config.yml")), leer(archivo("config.yml")));
	}

	@Test
	public void helpListaLosSubcomandos(){
		String salida = correr("join ana", "ana /bp help");
		contiene(salida, "[ana] /bp version");
		contiene(salida, "[ana] /bp reload");
	}

	@Test
	public void versionMuestraLaDePluginYml(){
		contiene(correr("join ana", "ana /bp version"), "[ana] The version is: 1.0");
	}

	@Test
	public void publicityCobra500YDifundeElAnuncio(){
		// Without ad text only the usage is shown, and the 500 balance stays untouched.
		contiene(correr("join ana", "join bob", "money ana 500", "ana /bp publicity"), "[ana] Use /bp publicity (ad)");
		assertEquals(500, saldo("ana"), 0);
		// With text the price is taken once, 500 - 500 = 0, and the colour code no longer appears
		// in bob's chat.
		contiene(correr("ana /bp publicity buy &anow"), "[bob] [BP] ana send the ad: buy now");
		assertEquals(0, saldo("ana"), 0);
		// 499.99 is just under the 500 price: the ad is refused, never broadcast, and the balance
		// is unchanged.
		String salida = correr("money ana 499.99", "ana /bp publicity again");
		contiene(salida, "[ana] Necessary $500 to use the ad");
		assertFalse(salida, salida.contains("again"));
		assertEquals(499.99, saldo("ana"), 0);
	}

	@Test
	public void createcmdGuardaElBloqueMirado(){
		contiene(correr("join bob basicplugin.createcmd", "look bob WALL_SIGN 10 64 -3 mundo", "bob /bp createcmd tienda"), "[bob] Block added to the config");
		FileConfiguration config = guardado("config.yml");
		// The whole coordinates 10 64 -3 read back as 10.0 64.0 -3.0.
		assertEquals("10.0 64.0 -3.0 mundo", config.getString("Commands.tienda.x") + " " + config.getString("Commands.tienda.y") + " " + config.getString("Commands.tienda.z") + " " + config.getString("Commands.tienda.world"));
		assertEquals(Arrays.asList("tp %player% 0 -1 0"), config.getStringList("Commands.tienda.commands"));
	}

	@Test
	public void createcmdRechazaSinCambiarElConfig() throws Exception {
		// bob and carl are op but hold no permission node, and they still get past the permission
		// check below; ana is neither.
		correr("join ana", "join bob op", "join carl op", "look bob STONE_BUTTON 1 2 3 world", "bob /bp createcmd boton");
		// Each refusal that follows must leave config.yml byte for byte as it was after this first
		// save.
		String antes = leer(archivo("config.yml"));
		contiene(correr("ana /bp createcmd x"), "[ana] You do not have permission to use this command");
		contiene(correr("bob /bp createcmd"), "[bob] Use /createcmd <name>");
		contiene(correr("carl /bp createcmd x"), "[carl] You no have to see the air.");
		contiene(correr("look bob STONE 5 5 5 world", "bob /bp createcmd x"), "[bob] You have see the button or sign");
		contiene(correr("look bob SIGN_POST 7 7 7 world", "bob /bp createcmd boton"), "[bob] That name already exists in the config");
		contiene(correr("look bob STONE_BUTTON 1 2 3 world", "bob /bp createcmd otro"), "[bob] That block already exists in the config");
		// A name with a dot, the config's path separator, is refused with the usage text.
		contiene(correr("look bob WOOD_BUTTON 9 9 9 world", "bob /bp createcmd tienda.vip"), "[bob] Use /createcmd <name>");
		assertEquals(antes, leer(archivo("config.yml")));
	}

	@Test
	public void deletecmdQuitaSoloElBloqueMirado(){
		// a and b share coordinates and differ only in world, so deletecmd must match the world as
		// well.
		correr("join bob basicplugin.createcmd basicplugin.deletecmd", "look bob STONE_BUTTON 1 2 3 world", "bob /bp createcmd a", "look bob STONE_BUTTON 1 2 3 nether", "bob /bp createcmd b");
		contiene(correr("bob /bp deletecmd"), "[bob] The command and block removed");
		assertTrue(guardado("config.yml").contains("Commands.a"));
		assertFalse(guardado("config.yml").contains("Commands.b"));
		contiene(correr("bob /bp deletecmd"), "[bob] This block does not is in the config");
		contiene(correr("look bob STONE 1 2 3 world", "bob /bp deletecmd"), "[bob] You have see the button or sign");
		contiene(correr("join ana basicplugin.createcmd", "ana /bp deletecmd"), "[ana] You do not have permission to use this command");
	}

	@Test
	public void reloadLeeDeNuevoAmbosArchivos() throws Exception {
		// Op alone is refused; reload needs its own node.
		contiene(correr("join bob op", "bob /bp reload"), "[bob] You do not have permission to use this command");
		escribir("config.yml", "Sounds:\n  diamond_break: CLICK;1;2\n");
		escribir("players.yml", "Players:\n  reports:\n  - bob\n");
		// Both files were rewritten on disk behind the plug-in, so the CLICK sound at pitch 2 and
		// bob's existing report only show up if reload reads them again.
		String salida = correr("join ana basicplugin.reload", "ana /bp reload", "break ana DIAMOND_ORE", "ana /bp report bob");
		contiene(salida, "[ana] The plugin is reloaded");
		contiene(salida, "[ana] hears CLICK 1.0 2.0");
		contiene(salida, "[ana] The user is already reported");
	}

	@Test
	public void reportGuardaEnPlayersYDifunde() throws Exception {
		String salida = correr("join ana", "join bob", "ana /bp report", "ana /bp report carl", "ana /bp report bob");
		contiene(salida, "[ana] Error, use {/report {NAME}} to report a player.");
		contiene(salida, "[ana] Error the player is disconected");
		contiene(salida, "[bob] [BP] The user: ana reported to: bob");
		assertEquals(Arrays.asList("bob"), guardado("players.yml").getStringList("Players.reports"));
		// A restart reloads players.yml from disk: bob's report survives, and carl is added after
		// it.
		arrancar();
		contiene(correr("join ana", "join bob", "join carl", "ana /bp report bob"), "[ana] The user is already reported");
		correr("ana /bp report carl");
		assertEquals(Arrays.asList("bob", "carl"), guardado("players.yml").getStringList("Players.reports"));
	}

	@Test
	public void sinSubcomandoOConUnoDesconocidoRemiteAHelp(){
		String salida = correr("join ana", "ana /bp", "ana /bp nada");
		contiene(salida, "[ana] Use '/bp help' to see the list of commands.");
		contiene(salida, "[ana] The command don't exist. Use '/bp help'");
	}

	@Test
	public void consolaRecibeElErrorYElUso(){
		// The console is refused, and the plugin.yml usage follows, which Command prints when the
		// executor returns false.
		String salida = correr("/bp help");
		contiene(salida, "[consola] [BasicPlugin] Do not execute a command from console");
		contiene(salida, "[consola] /bp help");
	}

	@Test
	public void entradaDeStaffSuenaParaTodosYSeAnuncia() throws Exception {
		assertEquals("", correr("join ana"));
		String salida = correr("join bob basicplugin.sounds.admin");
		contiene(salida, "[ana] hears LEVEL_UP 1.0 1.0");
		contiene(salida, "[ana] [BP] The staff [bob] joined the server.");
		// ENTITY_PLAYER_LEVELUP is not in the 1.8 Sound enum, so the staff join reports the error
		// to the console and skips the announcement.
		escribir("config.yml", "Sounds:\n  admin_join: ENTITY_PLAYER_LEVELUP;1;1\n");
		arrancar();
		// carl is only op, and op is enough for the staff join.
		salida = correr("join carl op");
		contiene(salida, "[consola] [BP]The error is in the sound, the sounds are 1.9. We work in 1.8, The sounds is: ENTITY_PLAYER_LEVELUP");
		assertFalse(salida, salida.contains("joined"));
	}

	@Test
	public void diamanteSuenaSoloEnSupervivencia(){
		contiene(correr("join ana", "break ana DIAMOND_ORE"), "[ana] hears ORB_PICKUP 1.0 1.0");
		assertEquals("", correr("break ana STONE", "gamemode ana CREATIVE", "break ana DIAMOND_ORE"));
	}

}
