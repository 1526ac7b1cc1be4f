/*
 * Stand-in for the station, the video-management server the app talks to. It is NOT the real
 * server: it answers only the few SOAP 1.1 calls the app makes, from the small data file
 * station.xml, and streams made-up MJPEG pictures. For local runs and tests only.
 *
 * Run on its own:  java stubs/station/Station.java [port] [user] [password] [data file]
 * (defaults come from the <settings> of stubs/station/station.xml). In tests:
 *   Station s = new Station(port, user, password, dataFile); s.start(); ... s.stop();
 * It listens on 127.0.0.1 only: SOAP (POST /webservice/...) on port P, MJPEG (GET /mjpeg/TOKEN)
 * on port P+1.
 */
package station;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Station {

    /** Every SOAP call received with a valid login, e.g. "SetPtzControlOperation SourceToken=cam1 PtzCommand=move=left". */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final int port;
    public final String user;
    public final String password;

    private static final String BOUNDARY = "stationframe";
    private static final Color[] COLOURS = {
        new Color(200, 40, 40), new Color(40, 150, 60), new Color(40, 70, 200),
        new Color(230, 150, 20), new Color(130, 50, 160), new Color(20, 150, 150)};

    private final Map<String, Camera> cameras = new LinkedHashMap<>();
    private final Map<String, Recording> recordings = new LinkedHashMap<>();
    private HttpServer soap, mjpeg;
    private ExecutorService pool;

    private static final class Camera {
        String token, name, address, resolution;
        boolean ptz;
        List<String> resolutions = new ArrayList<>();
        Color colour;
        int pan, tilt, zoom; // guarded by this
    }

    private record Recording(String token, String camera, String start, String stop, long size) {}

    private static final class Fault extends Exception {
        private static final long serialVersionUID = 1L;

        Fault(String message) { super(message); }
    }

    /**
     * Reads cameras and recordings from dataFile. A port of 0 or less, or a null user or password,
     * is taken from the data file's settings. SOAP is served on port, MJPEG on port + 1.
     */
    public Station(int port, String user, String password, File dataFile) throws IOException {
        Element root;
        try {
            root = parse(java.nio.file.Files.readAllBytes(dataFile.toPath())).getDocumentElement();
            Element settings = (Element) root.getElementsByTagName("settings").item(0);
            this.port = port > 0 ? port : Integer.parseInt(settings.getAttribute("port"));
            this.user = user != null ? user : settings.getAttribute("user");
            this.password = password != null ? password : settings.getAttribute("password");
            NodeList list = root.getElementsByTagName("camera");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                Camera c = new Camera();
                c.token = e.getAttribute("token");
                c.name = e.getAttribute("name");
                c.address = e.getAttribute("address");
                c.ptz = Boolean.parseBoolean(e.getAttribute("ptz"));
                NodeList res = e.getElementsByTagName("resolution");
                for (int j = 0; j < res.getLength(); j++) {
                    String r = res.item(j).getTextContent().trim();
                    c.resolutions.add(r);
                }
                c.resolution = c.resolutions.get(0);
                c.colour = COLOURS[i % COLOURS.length];
                cameras.put(c.token, c);
            }
            list = root.getElementsByTagName("recording");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                String start = e.getAttribute("start"), stop = e.getAttribute("stop");
                long seconds = Duration.between(OffsetDateTime.parse(start), OffsetDateTime.parse(stop)).getSeconds();
                Recording r = new Recording(e.getAttribute("token"), e.getAttribute("camera"), start, stop,
                        Math.max(0, seconds) * 25000L);
                if (!cameras.containsKey(r.camera())) {
                    throw new IllegalArgumentException("recording " + r.token() + " names unknown camera " + r.camera());
                }
                recordings.put(r.token(), r);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read data file " + dataFile + ": " + e, e);
        }
    }

    public synchronized void start() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "station");
            t.setDaemon(true);
            return t;
        });
        soap = HttpServer.create(new InetSocketAddress(local, port), 0);
        soap.createContext("/webservice/", this::handleSoap);
        soap.setExecutor(pool);
        mjpeg = HttpServer.create(new InetSocketAddress(local, port + 1), 0);
        mjpeg.createContext("/", this::handleMjpeg);
        mjpeg.setExecutor(pool);
        soap.start();
        mjpeg.start();
        System.out.println("station stand-in: SOAP http://127.0.0.1:" + port + "/webservice/..., MJPEG http://127.0.0.1:"
                + (port + 1) + "/mjpeg/<token>, login " + user + "/" + password);
    }

    public synchronized void stop() {
        if (soap != null) soap.stop(0);
        if (mjpeg != null) mjpeg.stop(0);
        if (pool != null) pool.shutdownNow();
        soap = mjpeg = null;
        pool = null;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        File data = new File(args.length > 3 ? args[3] : "stubs/station/station.xml");
        Station s = new Station(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null,
                args.length > 2 ? args[2] : null, data);
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    // ---------------------------------------------------------------- SOAP

    private void handleSoap(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!authorised(ex.getRequestHeaders().getFirst("Authorization"))) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"station\"");
                send(ex, 401, "text/plain; charset=utf-8", "login required");
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only");
                return;
            }
            Element op = null;
            try {
                Element envelope = parse(body).getDocumentElement();
                for (Element b : children(envelope)) {
                    if ("Body".equals(b.getLocalName())) {
                        List<Element> inBody = children(b);
                        op = inBody.isEmpty() ? null : inBody.get(0);
                    }
                }
            } catch (Exception e) {
                op = null;
            }
            if (op == null) {
                sendFault(ex, "not a SOAP request with an operation in its Body");
                return;
            }
            String name = op.getLocalName();
            StringBuilder call = new StringBuilder(name);
            logLeaves(op, call);
            calls.add(call.toString());
            System.out.println(call);
            String result;
            try {
                result = answer(name, op);
            } catch (Fault f) {
                sendFault(ex, f.getMessage());
                return;
            }
            String ns = op.getNamespaceURI() == null ? "" : " xmlns=\"" + esc(op.getNamespaceURI()) + "\"";
            String response = result.isEmpty() ? "<" + name + "Response" + ns + "/>"
                    : "<" + name + "Response" + ns + ">" + result + "</" + name + "Response>";
            send(ex, 200, "text/xml; charset=utf-8", envelope(response));
        } finally {
            ex.close();
        }
    }

    /** The XML inside OpResponse for a known operation; "" for an empty response. */
    private String answer(String name, Element op) throws Fault {
        switch (name) {
            case "GetVersion":
                return result(name, "<Major>1</Major><Minor>0</Minor>");
            case "ListSources": {
                List<Camera> all = new ArrayList<>(cameras.values());
                int skip = intParam(op, "Skip", 0), take = intParam(op, "Take", Integer.MAX_VALUE);
                StringBuilder sb = counts(all.size(), skip, take);
                for (Camera c : page(all, skip, take)) {
                    sb.append("<RecordingSources token=\"").append(esc(c.token)).append("\">")
                      .append(el("Name", c.name)).append(el("SourceAddress", c.address)).append(el("External", "false"))
                      .append(el("Description", c.ptz ? "PTZ camera" : "Fixed camera"))
                      .append(el("MaximumRecordingAge", "P30D")).append(el("Status", "Online"))
                      .append("</RecordingSources>");
                }
                return result(name, sb.toString());
            }
            case "GetSourceCapability": {
                Camera c = camera(op);
                StringBuilder sb = new StringBuilder(el("SourceToken", c.token)).append(el("HasAudioIn", "false"));
                for (String r : c.resolutions) sb.append(el("VideoResolutions", r));
                sb.append(el("VideoEncodings", "JPEG"));
                return result(name, sb.toString());
            }
            case "SetStreamProfile": {
                Camera c = camera(op);
                String r = param(op, "Resolution");
                if (r != null) {
                    if (!c.resolutions.contains(r)) throw new Fault("camera " + c.token + " does not offer resolution " + r);
                    synchronized (c) { c.resolution = r; }
                }
                return "";
            }
            case "GetStreamUri":
                return result(name, mediaUri("mjpeg/" + camera(op).token));
            case "SetPtzControlOperation": {
                Camera c = camera(op);
                if (!c.ptz) throw new Fault("camera " + c.token + " has no pan/tilt/zoom");
                String cmd = String.valueOf(param(op, "PtzCommand"));
                synchronized (c) {
                    switch (cmd) {
                        case "move=left": c.pan = clamp(c.pan - 10, -180, 180); break;
                        case "move=right": c.pan = clamp(c.pan + 10, -180, 180); break;
                        case "move=up": c.tilt = clamp(c.tilt + 10, -90, 90); break;
                        case "move=down": c.tilt = clamp(c.tilt - 10, -90, 90); break;
                        case "move=stop": break;
                        default:
                            int step;
                            try {
                                if (!cmd.startsWith("zoom=")) throw new NumberFormatException();
                                step = Integer.parseInt(cmd.substring(5).trim());
                            } catch (NumberFormatException e) {
                                throw new Fault("unknown PTZ command " + cmd);
                            }
                            c.zoom = (int) Math.max(0, Math.min(9999, (long) c.zoom + step));
                    }
                    return result(name, esc("pan=" + c.pan + ",tilt=" + c.tilt + ",zoom=" + c.zoom));
                }
            }
            case "ListRecordings": {
                String source = null;
                NodeList functions = op.getElementsByTagNameNS("*", "IncludeFunctions");
                for (int i = 0; i < functions.getLength() && source == null; i++) {
                    Element f = (Element) functions.item(i);
                    if ("SourceToken".equals(text(child(f, "Operand")))) source = text(child(f, "Value"));
                }
                if (source != null && !cameras.containsKey(source)) throw new Fault("unknown camera " + source);
                List<Recording> all = new ArrayList<>();
                for (Recording r : recordings.values()) if (source == null || r.camera().equals(source)) all.add(r);
                int skip = intParam(op, "Skip", 0), take = intParam(op, "Take", Integer.MAX_VALUE);
                StringBuilder sb = counts(all.size(), skip, take);
                for (Recording r : page(all, skip, take)) {
                    sb.append("<RecordingInformation>").append(el("RecordingToken", r.token()))
                      .append(el("RecordingStatus", "Complete")).append(el("Size", String.valueOf(r.size())))
                      .append(el("NumberRecordingBlocks", "1")).append(el("NumberLocks", "0"))
                      .append("<Attributes>").append(el("SourceToken", r.camera())).append(el("StartTime", r.start()))
                      .append(el("StopTime", r.stop())).append(el("Content", "Video")).append("</Attributes>")
                      .append("</RecordingInformation>");
                }
                return result(name, sb.toString());
            }
            case "GetPlaybackUri": {
                String token = param(op, "RecordingToken");
                Recording r = token == null ? null : recordings.get(token);
                if (r == null) throw new Fault("unknown recording " + token);
                return result(name, mediaUri("playback/" + r.token()));
            }
            default:
                throw new Fault("operation " + name + " is not supported by the station stand-in");
        }
    }

    private static String result(String op, String inner) {
        return "<" + op + "Result>" + inner + "</" + op + "Result>";
    }

    private static String mediaUri(String uri) {
        return el("Uri", uri) + el("InvalidAfterConnect", "false") + el("InvalidAfterReboot", "false") + el("Timeout", "PT60S");
    }

    private static StringBuilder counts(int total, int skip, int take) {
        int skipped = Math.min(skip, total);
        return new StringBuilder(el("Total", String.valueOf(total))).append(el("Skipped", String.valueOf(skipped)))
                .append(el("Taken", String.valueOf(Math.min(take, total - skipped))));
    }

    private static <T> List<T> page(List<T> all, int skip, int take) {
        int from = Math.min(skip, all.size());
        return all.subList(from, from + Math.min(take, all.size() - from));
    }

    private Camera camera(Element op) throws Fault {
        String token = param(op, "SourceToken");
        Camera c = token == null ? null : cameras.get(token);
        if (c == null) throw new Fault("unknown camera " + token);
        return c;
    }

    /** Text of the first element with this local name anywhere under op, in any namespace; null if none. */
    private static String param(Element op, String name) {
        return text((Element) op.getElementsByTagNameNS("*", name).item(0));
    }

    private static int intParam(Element op, String name, int absent) throws Fault {
        String v = param(op, name);
        if (v == null || v.isEmpty()) return absent;
        try {
            int n = Integer.parseInt(v);
            if (n < 0) throw new NumberFormatException();
            return n;
        } catch (NumberFormatException e) {
            throw new Fault("bad " + name + ": " + v);
        }
    }

    private boolean authorised(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return false;
        try {
            String login = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            return login.equals(user + ":" + password);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static void logLeaves(Element e, StringBuilder out) {
        for (Element c : children(e)) {
            if (children(c).isEmpty()) out.append(' ').append(c.getLocalName()).append('=').append(c.getTextContent().trim());
            else logLeaves(c, out);
        }
    }

    private static String envelope(String body) {
        return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>";
    }

    private static void sendFault(HttpExchange ex, String message) throws IOException {
        System.out.println("  -> fault: " + message);
        send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                + esc(message) + "</faultstring></soap:Fault>"));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- MJPEG

    private void handleMjpeg(HttpExchange ex) throws IOException {
        try {
            ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Camera c = path.startsWith("/mjpeg/") ? cameras.get(path.substring(7)) : null;
            if (c == null || !"GET".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain; charset=utf-8", "no such stream");
                return;
            }
            System.out.println("mjpeg stream " + c.token + " opened");
            ex.getResponseHeaders().set("Content-Type", "multipart/x-mixed-replace; boundary=" + BOUNDARY);
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            ex.sendResponseHeaders(200, 0);
            OutputStream out = ex.getResponseBody();
            out.flush();
            while (true) {
                byte[] jpeg = frame(c);
                out.write(("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.write(jpeg);
                out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            // client went away or the stand-in is stopping
        } finally {
            try {
                ex.close();
            } catch (RuntimeException e) {
                // already closed
            }
        }
    }

    /** A solid picture in the camera's colour with a contrasting square: position follows pan/tilt, size follows zoom. */
    private static byte[] frame(Camera c) throws IOException {
        int[] wh;
        int pan, tilt, zoom;
        synchronized (c) {
            wh = size(c.resolution);
            pan = c.pan;
            tilt = c.tilt;
            zoom = c.zoom;
        }
        int w = wh[0], h = wh[1];
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c.colour);
        g.fillRect(0, 0, w, h);
        int side = Math.max(4, Math.min(w, h) / 8 * (10000 + 3 * zoom) / 10000);
        int x = w / 2 + pan * (w / 2) / 180 - side / 2, y = h / 2 - tilt * (h / 2) / 90 - side / 2;
        Color k = c.colour;
        g.setColor(0.299 * k.getRed() + 0.587 * k.getGreen() + 0.114 * k.getBlue() > 140 ? Color.BLACK : Color.WHITE);
        g.fillRect(x, y, side, side);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static int[] size(String resolution) {
        String[] p = resolution.split("x");
        return new int[] {Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim())};
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        javax.xml.parsers.DocumentBuilder b = f.newDocumentBuilder();
        b.setErrorHandler(new org.xml.sax.helpers.DefaultHandler()); // throw, without printing to stderr
        return b.parse(new ByteArrayInputStream(xml));
    }

    private static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }

    private static Element child(Element e, String localName) {
        for (Element c : children(e)) if (localName.equals(c.getLocalName())) return c;
        return null;
    }

    private static String text(Element e) {
        return e == null ? null : e.getTextContent().trim();
    }

    private static String el(String name, String text) {
        return "<" + name + ">" + esc(text) + "</" + name + ">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
}
