// Part of the replacement server: renders an uploaded PDF (PDFBox) or PPT slide show (Apache POI) into one PNG picture per page, in order.
package stubserver;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class Pages {
    private Pages() {
    }

    static List<byte[]> render(String filename, byte[] data) throws IOException {
        List<BufferedImage> pages = new ArrayList<>();
        if (filename.toLowerCase().endsWith(".pdf")) {
            try (PDDocument doc = Loader.loadPDF(data)) {
                PDFRenderer renderer = new PDFRenderer(doc);
                for (int i = 0; i < doc.getNumberOfPages(); i++) pages.add(renderer.renderImageWithDPI(i, 96));
            }
        } else {
            try (SlideShow<?, ?> show = SlideShowFactory.create(new ByteArrayInputStream(data))) {
                Dimension size = show.getPageSize();
                for (Slide<?, ?> slide : show.getSlides()) {
                    BufferedImage img = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = img.createGraphics();
                    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    g.setPaint(Color.WHITE);
                    g.fillRect(0, 0, size.width, size.height);
                    slide.draw(g);
                    g.dispose();
                    pages.add(img);
                }
            }
        }
        List<byte[]> out = new ArrayList<>();
        for (BufferedImage page : pages) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(page, "png", png);
            out.add(png.toByteArray());
        }
        return out;
    }
}
