/*
 * Unlike Bukkit's, stripColor here removes only lowercase colour codes.
 */
package org.bukkit;

/** Stand-in for Bukkit's ChatColor: only the colour code translation and its removal. */
public final class ChatColor {

	private static final String CODIGOS = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	public static String translateAlternateColorCodes(char caracter, String texto){
		char[] letras = texto.toCharArray();
		for(int i = 0; i < letras.length - 1; i++){
			if(letras[i] == caracter && CODIGOS.indexOf(letras[i + 1]) > -1){
				letras[i] = '\u00A7';
				letras[i + 1] = Character.toLowerCase(letras[i + 1]);
			}
		}
		return new String(letras);
	}

	public static String stripColor(String texto){
		return texto.replaceAll("\u00A7[0-9a-fk-or]", "");
	}

}
