/*
 * Each path in args[1] is opened as a zip: its classes.jar entries are extracted into args[0], and
 * its R.txt lines are gathered under the package named in its manifest. All archives share the
 * packages map (package, then resource type, then field name) and nextId. The R.java sources are
 * written only after every archive is read, one per package beside args[0]. They are then compiled
 * together into args[0], and a compile failure ends the run with an exception.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.tools.ToolProvider;

/**
 * Build helper: unpacks the classes.jar of each AAR (args[1], path-separated) into the output
 * folder (args[0]), and writes and compiles there one R class per AAR package from its R.txt. Ids
 * are unique and non-final, counting up from 0x7f000001; styleable entries keep their values.
 */
public class UnpackAars {
	public static void main(String[] args) throws Exception {
		final Path out = Path.of(args[0]);
		final Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
		// No two counted lines share an id: the first non-styleable line overall gets 0x7f000001,
		// the next 0x7f000002, and so on across archives.
		int nextId = 0x7f000001;
		for (String aar : args[1].split(File.pathSeparator)) {
			// An empty args[1] or a trailing separator gives empty segments, which are skipped
			// here.
			if (aar.isEmpty()) continue;
			try (ZipFile zip = new ZipFile(aar)) {
				final ZipEntry classes = zip.getEntry("classes.jar");
				if (classes != null) unzip(zip.getInputStream(classes), out);
				final ZipEntry rTxt = zip.getEntry("R.txt");
				if (rTxt == null) continue;
				// Only the first package="..." match in the manifest text counts; with none, the
				// archive adds classes but no R fields.
				final Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, zip.getEntry("AndroidManifest.xml")));
				if (!pkg.find()) continue;
				final Map<String, Map<String, String>> types = packages.computeIfAbsent(pkg.group(1), k -> new TreeMap<>());
				for (String line : read(zip, rTxt).split("\n")) {
					// javaType resType name value
					final String[] parts = line.trim().split(" ", 4);
					// The limit of 4 keeps a styleable array such as "{ 0x1, 0x2 }" whole in
					// parts[3]; shorter lines, such as blank ones, are skipped.
					if (parts.length < 4) continue;
					final String value = parts[1].equals("styleable") ? parts[3] : String.format("0x%08x", nextId++);
					// A duplicate name within one package and type keeps the first field, though
					// the duplicate has already used up an id.
					types.computeIfAbsent(parts[1], k -> new TreeMap<>())
							.putIfAbsent(parts[2], "public static " + parts[0] + " " + parts[2] + " = " + value + ";");
				}
			}
		}
		final Path sources = out.resolveSibling("generated-sources/aar-r");
		final List<String> javacArgs = new ArrayList<>(List.of("-d", out.toString(), "--release", "17"));
		for (Map.Entry<String, Map<String, Map<String, String>>> pkg : packages.entrySet()) {
			final StringBuilder java = new StringBuilder("package " + pkg.getKey() + ";\npublic final class R {\n");
			for (Map.Entry<String, Map<String, String>> type : pkg.getValue().entrySet()) {
				java.append("public static final class ").append(type.getKey()).append(" {\n");
				for (String field : type.getValue().values()) java.append(field).append('\n');
				java.append("}\n");
			}
			// Package com.example.lib becomes com/example/lib/R.java under sources.
			final Path file = sources.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
			Files.createDirectories(file.getParent());
			Files.writeString(file, java.append("}\n"));
			javacArgs.add(file.toString());
		}
		if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javacArgs.toArray(new String[0])) != 0) {
			throw new IllegalStateException("R classes did not compile");
		}
	}

	private static String read(ZipFile zip, ZipEntry entry) throws Exception {
		return new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void unzip(InputStream jar, Path out) throws Exception {
		try (ZipInputStream in = new ZipInputStream(jar)) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
				if (entry.isDirectory()) continue;
				final Path target = out.resolve(entry.getName());
				Files.createDirectories(target.getParent());
				// Files.copy reads only to the end of the current entry; a same-named class from a
				// later archive replaces an earlier one.
				Files.copy(in, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
