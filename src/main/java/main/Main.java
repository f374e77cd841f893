package main;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Main {
	public static void main(String[] args) throws Exception {
		InputStream fis = new BufferedInputStream(new FileInputStream(new File(args[0])));
		// Reads as many bytes as available() reports and widens each one to a char, so each byte
		// becomes a single character; the write (ISO-8859-1) turns each back into the same byte.
		char[] c = new char[fis.available()];
		for (int i = 0; i < c.length; i++) {
			c[i] = (char)fis.read();
		}
		fis.close();
		// An empty coverage argument gives an unknown gray badge. Any other value must parse as a
		// number, or nothing is written. Only values above 85 are green, so 85 is red and 90.5 is
		// green.
		String total = new String(c);
		// drop badge lines left by a previous run
		total = total.replaceAll("<img(.*status\">\n)", "");
		total = total.replaceAll("<img(.*coverage\">\n)", "");
		// prepend build status and coverage badges
		total = new StringBuilder("<img src=\"https://img.shields.io/badge/build-").append(args[1])
				.append("-").append(args[1].equals("passed") ? "green" : "red")
				.append(".svg\" alt=\"status\">\n")
				.append("<img src=\"https://img.shields.io/badge/coverage-")
				.append(args[2].length() == 0 ? "unknown" : args[2] + "%25")
				.append("-").append(args[2].length() == 0 ? "gray" :
					(Double.valueOf(args[2]) > 85 ? "green" : "red"))
				.append(".svg\" alt=\"coverage\">\n")
				.append(total).toString();
		// This overwrites the input file in place.
		OutputStream fos = new BufferedOutputStream(new FileOutputStream(new File(args[0])));
		fos.write(total.getBytes("ISO-8859-1"));
		fos.close();
	}
}
