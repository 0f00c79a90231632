/*
 * The main method takes one to four image files, builds an Image with fixed metadata and a
 * creation stamp, reads each file into a byte array and hands them to store. store inserts and
 * fills the row in one transaction and returns the id. main then reopens the image in a new
 * EntityManager and prints its metadata, each given body's loaded state and size, and the images
 * of category example. ImageTest calls store as well.
 */
package inc.yukawa.chain.base.core.domain.media;

import inc.yukawa.chain.base.core.domain.change.Change;
import inc.yukawa.chain.base.core.domain.entity.ChainKey;
import inc.yukawa.chain.base.core.domain.info.Info;

import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Arrays;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceUnitUtil;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

/**
 * Saves an original and up to three thumbnails as one {@link Image}, then reads it back lazily and
 * finds it by a criteria query on {@link Image_}.
 */
public class ImageExample {
    public static void main(String[] args) throws Exception {
        // Paths go in the order original, small, medium, large; no path or more than four prints
        // usage and returns before any factory is opened.
        if (args.length == 0 || args.length > 4) {
            System.out.println("usage: ImageExample ORIGINAL [SMALL [MEDIUM [LARGE]]]");
            return;
        }
        // The factory is closed in the finally block, so it is released even when a file read or
        // query throws.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("chain-image");
        try {
            Image image = new Image();
            // The guess goes by file extension and yields null for an extension it does not know.
            image.setMime(URLConnection.guessContentTypeFromName(args[0]));
            image.setCategory("example");
            image.setPosition(0);
            ChainKey related = new ChainKey();
            related.setModule("media");
            related.setEntity("album");
            related.setId("1");
            image.setRelated(related);
            Info info = new Info();
            info.setName(Path.of(args[0]).getFileName().toString());
            image.setInfo(info);
            Change created = new Change();
            created.setUser(System.getProperty("user.name"));
            created.setDate(Instant.now());
            image.setCreated(created);
            // The array has exactly one entry per path, so two paths give store only the original
            // and the small thumbnail.
            byte[][] data = new byte[args.length][];
            for (int i = 0; i < args.length; i++) {
                data[i] = Files.readAllBytes(Path.of(args[i]));
            }
            Integer id = store(emf, image, data);
            EntityManager em = emf.createEntityManager();
            PersistenceUnitUtil util = emf.getPersistenceUnitUtil();
            // A fresh EntityManager starts an empty persistence context, so found is not the
            // instance that store held.
            Image found = em.find(Image.class, id);
            System.out.println("image " + found.getImageId() + ": " + found.getMime() + ", category "
                + found.getCategory() + ", related " + found.getRelated() + ", " + found.getInfo()
                + ", created " + found.getCreated());
            // Asked before any getData call, so it shows whether the body was fetched along with
            // the image.
            System.out.println("original loaded before use: " + util.isLoaded(found.getImage()));
            ImageBody[] bodies = {
                found.getImage(), found.getThumbnailSmall(), found.getThumbnailMedium(), found.getThumbnailLarge()
            };
            // Stops at args.length, so only sizes that were given are read; index i labels each
            // body with the ImageSize constant of ordinal i.
            for (int i = 0; i < args.length; i++) {
                System.out.println(ImageSize.values()[i] + ": " + bodies[i].getData().length + " bytes");
            }
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Image> query = cb.createQuery(Image.class);
            Root<Image> root = query.from(Image.class);
            query.where(cb.equal(root.get(Image_.category), "example"));
            for (Image match : em.createQuery(query).getResultList()) {
                System.out.println("in category example: image " + match.getImageId() + ", " + match.getMime());
            }
            em.close();
        } finally {
            emf.close();
        }
    }

    /**
     * Persists the metadata first, then merges the original and the thumbnails given, in that order,
     * into the row that the insert made. Returns the image's id.
     */
    static Integer store(EntityManagerFactory emf, Image image, byte[]... data) {
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        em.persist(image);
        // Flushing sends the insert now, so the row exists and its id is read on the next line
        // before the bodies are keyed to it.
        em.flush();
        Integer id = image.getImageId();
        // copyOf pads to four with null and cuts anything beyond four, so one array gives sizes 1
        // to 3 null.
        byte[][] sizes = Arrays.copyOf(data, 4);
        // Every body takes the image's id, so the four share one key and differ only by their
        // subclass.
        image.setImage(new ImageBody.Orig(id, sizes[0]));
        image.setThumbnailSmall(new ImageBody.ThumbSmall(id, sizes[1]));
        image.setThumbnailMedium(new ImageBody.ThumbMedium(id, sizes[2]));
        image.setThumbnailLarge(new ImageBody.ThumbLarge(id, sizes[3]));
        // image is still managed after persist, so merge returns that same instance and its result
        // is not needed.
        em.merge(image);
        em.getTransaction().commit();
        // Closing detaches image, but the caller keeps the instance with its id set.
        em.close();
        return id;
    }
}
