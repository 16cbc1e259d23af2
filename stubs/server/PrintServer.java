// Stand-in for the app's web servers (the https hosts under .example that the code names): one small HTTPS server
// (JSSE sockets; the JDK's com.sun.net.httpserver refuses the app's "//download/..." request paths) on a loopback
// address of its own, port 443, serving the files under stubs/server/www at their paths, computing the
// lists and product replies the app asks for from the data it holds, and keeping what is uploaded to it so that a
// GET of the same path reads it back. Test side only (compiled with the tests); start it with PrintServer.start().
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class PrintServer {
    /** The data the server holds: www/ is served at its paths, the rest feeds the computed replies. */
    static final Path HOME = Path.of("stubs/server");
    static final Path WWW = HOME.resolve("www");
    /** Per worktree: the generated key store and what was uploaded. */
    static final Path WORK = Path.of("target/stubserver");
    static final Path UPLOADS = WORK.resolve("uploads");
    private static final char[] PASSWORD = "stubserver".toCharArray();
    /** Set once per JVM (Robolectric may load this class again in another class loader). */
    private static final String STARTED = "stubserver.address";

    private PrintServer() {
    }

    /**
     * Starts the server once per JVM: picks a free loopback address 127.x.y.z, writes it for every host name in
     * stubs/server/hostnames into the hosts file that -Djdk.net.hosts.file names (set by the pom), and makes this
     * JVM's HTTPS connections trust the server's self-signed certificate. Returns the address.
     */
    public static synchronized String start() throws Exception {
        String running = System.getProperty(STARTED);
        if (running != null) {
            return running;
        }
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (hostsFile == null) {
            throw new IllegalStateException("run the JVM with -Djdk.net.hosts.file=<file> (the pom's surefire argLine does)");
        }
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(HOME.resolve("hostnames"))) {
            if (!line.isBlank()) {
                names.add(line.trim());
            }
        }
        KeyStore keys = keyStore(names);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        Random random = new Random();
        ServerSocket socket = null;
        String address = null;
        for (int tries = 0; socket == null; tries++) {
            address = "127." + (1 + random.nextInt(254)) + "." + random.nextInt(256) + "." + (1 + random.nextInt(254));
            try {
                socket = ssl.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName(address));
            } catch (BindException e) {
                if (tries > 20) {
                    throw e;
                }
            }
        }
        ServerSocket listening = socket;
        ExecutorService workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        workers.execute(() -> {
            while (true) {
                try {
                    Socket connection = listening.accept();
                    workers.execute(() -> serve(connection));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        Files.createDirectories(Path.of(hostsFile).toAbsolutePath().getParent());
        Files.writeString(Path.of(hostsFile), "127.0.0.1 localhost\n" + address + " " + String.join(" ", names) + "\n");
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        System.setProperty(STARTED, address);
        return address;
    }

    /** The server's key and self-signed certificate for all its host names, made by keytool when missing or older than the name list. */
    private static KeyStore keyStore(List<String> names) throws Exception {
        Path file = WORK.resolve("server.p12");
        if (!Files.exists(file) || Files.getLastModifiedTime(file).compareTo(Files.getLastModifiedTime(HOME.resolve("hostnames"))) < 0) {
            Files.createDirectories(WORK);
            Files.deleteIfExists(file);
            String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", file.toString(), "-storetype", "PKCS12",
                    "-storepass", new String(PASSWORD), "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=stubserver", "-ext", "SAN=dns:" + String.join(",dns:", names))
                    .inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            keys.load(in, PASSWORD);
        }
        return keys;
    }

    /** One request per connection: reads it, answers it and closes. */
    private static void serve(Socket connection) {
        try (Socket c = connection; InputStream in = new BufferedInputStream(c.getInputStream());
             OutputStream out = c.getOutputStream()) {
            String[] request = line(in).split(" ");
            long length = 0;
            boolean chunked = false;
            for (String header; !(header = line(in)).isEmpty(); ) {
                String h = header.toLowerCase(Locale.ROOT);
                if (h.startsWith("content-length:")) {
                    length = Long.parseLong(h.substring(15).trim());
                } else if (h.startsWith("transfer-encoding:") && h.contains("chunked")) {
                    chunked = true;
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (chunked) {
                for (int size; (size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                    body.write(in.readNBytes(size));
                }
            } else {
                body.write(in.readNBytes((int) length));
            }
            int[] status = {200};
            byte[] reply = answer(request[0], request[1], body.toByteArray(), status);
            out.write(("HTTP/1.1 " + status[0] + (status[0] == 200 ? " OK" : " Error") + "\r\nContent-Length: " + reply.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
            if (b != '\r') {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    /** The reply to one request; the status goes into status[0]. */
    static byte[] answer(String method, String target, byte[] upload, int[] status) {
        int q = target.indexOf('?');
        String query = q < 0 ? "" : target.substring(q + 1);
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/");
        try {
            if (method.equals("POST") || method.equals("PUT")) {
                Path file = inside(UPLOADS, path);
                Files.createDirectories(file.getParent());
                Files.write(file, upload);
                return ("{\"result\":\"success\",\"size\":" + upload.length + "}").getBytes(StandardCharsets.UTF_8);
            } else if (Files.isRegularFile(inside(UPLOADS, path))) {
                return Files.readAllBytes(inside(UPLOADS, path));
            } else if (path.endsWith("/download.asp")) {
                return fileList(path).getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/preview.class.asp")) {
                return Products.preview(query).getBytes(StandardCharsets.UTF_8);
            } else if (Files.isRegularFile(inside(WWW, path))) {
                return Files.readAllBytes(inside(WWW, path));
            }
            status[0] = 404;
            return ("not found: " + path).getBytes(StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            status[0] = 500;
            return String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
    }

    private static Path inside(Path root, String path) {
        Path p = root.resolve(path.substring(1)).normalize();
        if (!p.startsWith(root)) {
            throw new IllegalArgumentException("outside the server's files: " + path);
        }
        return p;
    }

    /**
     * download.asp: the files the server holds in the folder of the same name beside it (.../download/), with
     * their versions from stubs/server/versions.properties (1 when not listed), their count and total size in MB.
     */
    static String fileList(String path) throws IOException {
        Path dir = inside(WWW, path.substring(0, path.length() - ".asp".length()));
        Properties versions = new Properties();
        try (InputStream in = Files.newInputStream(HOME.resolve("versions.properties"))) {
            versions.load(in);
        }
        StringBuilder files = new StringBuilder();
        int count = 0;
        long size = 0;
        try (Stream<Path> list = Files.list(dir)) {
            for (Path f : (Iterable<Path>) list.sorted()::iterator) {
                String key = WWW.relativize(f).toString().replace(File.separatorChar, '/');
                files.append("<file version=\"").append(versions.getProperty(key, "1")).append("\">")
                        .append(f.getFileName()).append("</file>");
                count++;
                size += Files.size(f);
            }
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><list><downloadfiles total=\"" + count + "\" size=\""
                + String.format(Locale.ROOT, "%.2f", size / 1048576.0) + "\">" + files + "</downloadfiles></list>";
    }
}
