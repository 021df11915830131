import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * The one keep-out list that both compilers read, run by exec-maven-plugin in generate-sources as
 *   java tools/Sources.java BASEDIR SOURCES_IN [TRY]
 * keep-out.txt (at BASEDIR) names, one a line, the files or folders (ending in /) under src/main/java
 * that don't compile yet. SOURCES_IN gets a link to every other file of src/main/java, and kotlinc and
 * javac compile SOURCES_IN. TRY (comma-separated paths or folders) takes entries of the list in all the
 * same, to see what they still lack.
 */
public class Sources {
  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path src = base.resolve("src/main/java");
    Path out = Paths.get(args[1]).toAbsolutePath();
    List<String> tried = args.length > 2 ? Arrays.stream(args[2].split(",")).map(String::trim)
        .filter(s -> !s.isEmpty()).collect(Collectors.toList()) : List.of();
    List<String> keepOut = new ArrayList<>();
    Path list = base.resolve("keep-out.txt");
    if (Files.exists(list))
      for (String l : Files.readAllLines(list)) {
        l = l.trim();
        if (!l.isEmpty() && !l.startsWith("#")) keepOut.add(l);
      }
    Set<String> wanted = new TreeSet<>();
    int left = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (covered(rel, keepOut) && !covered(rel, tried)) { left++; continue; }
        wanted.add(rel);
      }
    }
    // make SOURCES_IN hold exactly the wanted links
    if (Files.isDirectory(out))
      try (Stream<Path> s = Files.walk(out)) {
        for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
          if (f.equals(out)) continue;
          String rel = out.relativize(f).toString().replace('\\', '/');
          if (Files.isSymbolicLink(f) || Files.isRegularFile(f)) {
            if (!wanted.contains(rel)) Files.delete(f);
          } else if (Files.isDirectory(f)) {
            try (Stream<Path> c = Files.list(f)) { if (c.findAny().isEmpty()) Files.delete(f); }
          }
        }
      }
    for (String rel : wanted) {
      Path link = out.resolve(rel);
      if (Files.isSymbolicLink(link)) continue;
      Files.createDirectories(link.getParent());
      Files.createSymbolicLink(link, src.resolve(rel));
    }
    System.out.printf("Sources: %d files in the build, %d kept out (keep-out.txt)%s%n", wanted.size(), left,
        tried.isEmpty() ? "" : ", trying " + String.join(",", tried));
  }

  static boolean covered(String rel, List<String> entries) {
    for (String e : entries) {
      String d = e.endsWith("/") ? e : e + "/";
      if (rel.equals(e) || rel.startsWith(d)) return true;
    }
    return false;
  }
}
