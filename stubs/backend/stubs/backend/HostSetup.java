package stubs.backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Points host names the app hard-codes (login.example, service.ndev.app.example, ...) at this
 * machine: a hosts file for -Djdk.net.hosts.file, a self-signed certificate for those names made
 * by the JDK's keytool, and a trust store holding it for -Djavax.net.ssl.trustStore.
 *
 * The hosts file is read by the JVM that resolves names, so jdk.net.hosts.file has to be set when
 * that JVM starts (it is fixed once InetAddress loads); the file itself may be written later, before
 * the first lookup. The trust store properties are read whenever a default TrustManagerFactory is
 * made (OkHttp does so for each client it builds), so applyToSystem() before the first https call
 * is enough for them.
 */
public class HostSetup {

    private static final String PASSWORD = "backend";

    /**
     * Hosts every run maps besides the ones it names: the JavaApi service host in each of its
     * environments (photo upload signatures), qiniu's form-upload host, the event-tracking SDK's
     * host (config fetch, event upload) and the store-comparison host (HackDayApi).
     */
    public static final String[] UPLOAD_HOSTS = {"service.courier.example", "service.qa.courier.example",
            "service.ndev.courier.example", "upload.qiniu.com", "smart-user.example",
            "service.example"};

    public final File hostsFile;
    public final File keyStore;
    public final File trustStore;

    private HostSetup(File dir) {
        hostsFile = new File(dir, "hosts");
        keyStore = new File(dir, "server.p12");
        trustStore = new File(dir, "trust.p12");
    }

    /** The files prepare(dir, ...) writes, for building JVM flags before they exist. */
    public static HostSetup in(File dir) {
        return new HostSetup(dir.getAbsoluteFile());
    }

    /**
     * Writes dir/hosts (localhost, this machine's name, the given names and UPLOAD_HOSTS, all 127.0.0.1), a new
     * key pair and certificate for the names in dir/server.p12, and the certificate alone in
     * dir/trust.p12.
     */
    public static HostSetup prepare(File dir, String... given) throws IOException {
        HostSetup setup = in(dir);
        List<String> all = new ArrayList<>(java.util.Arrays.asList(given));
        for (String host : UPLOAD_HOSTS) {
            if (!all.contains(host)) {
                all.add(host);
            }
        }
        String[] names = all.toArray(new String[0]);
        dir.mkdirs();
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost");
        String self = machineName();
        if (!self.isEmpty() && !self.equals("localhost")) {
            hosts.append(' ').append(self);
        }
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String name : names) {
            hosts.append(' ').append(name);
            san.append(",dns:").append(name);
        }
        hosts.append("\n::1 localhost\n");
        Files.write(setup.hostsFile.toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));

        Files.deleteIfExists(setup.keyStore.toPath());
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        String cn = names.length > 0 ? names[0] : "localhost";
        ProcessBuilder pb = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=" + cn,
                "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", setup.keyStore.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD);
        pb.redirectErrorStream(true);
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }

        try {
            KeyStore server = setup.loadKeyStore();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("backend", server.getCertificate("backend"));
            try (OutputStream os = new FileOutputStream(setup.trustStore)) {
                trust.store(os, PASSWORD.toCharArray());
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return setup;
    }

    private static String machineName() {
        try {
            return new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/hostname")), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            String env = System.getenv("HOSTNAME");
            return env == null ? "" : env.trim();
        }
    }

    /** The system properties the client JVM needs, in the order to set them. */
    public Map<String, String> systemProperties() {
        Map<String, String> props = new LinkedHashMap<>();
        props.put("jdk.net.hosts.file", hostsFile.getPath());
        props.put("javax.net.ssl.trustStore", trustStore.getPath());
        props.put("javax.net.ssl.trustStoreType", "PKCS12");
        props.put("javax.net.ssl.trustStorePassword", PASSWORD);
        return props;
    }

    /** systemProperties() as -Dname=value flags. */
    public List<String> jvmArgs() {
        List<String> args = new ArrayList<>();
        for (Map.Entry<String, String> e : systemProperties().entrySet()) {
            args.add("-D" + e.getKey() + "=" + e.getValue());
        }
        return args;
    }

    /** Sets systemProperties() in this JVM (jdk.net.hosts.file only counts before InetAddress loads). */
    public void applyToSystem() {
        for (Map.Entry<String, String> e : systemProperties().entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
    }

    KeyStore loadKeyStore() throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        return ks;
    }

    /** The server side of the TLS listener. */
    SSLContext serverContext() throws IOException, GeneralSecurityException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(loadKeyStore(), PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
