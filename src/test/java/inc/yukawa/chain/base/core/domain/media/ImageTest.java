/*
 * One factory serves every test, opened before the first and closed after the last. Each test
 * stores through ImageExample.store and reads back through a new EntityManager, so values come
 * from the database and not the stored instance. Rows are never removed, so a test only asserts on
 * ids it got back or on categories no other test uses. The checks cover metadata round trips and
 * sequence ids, lazy loading of each body, metamodel queries, filter serialization, equality and
 * key stability.
 */
package inc.yukawa.chain.base.core.domain.media;

import inc.yukawa.chain.base.core.domain.change.Change;
import inc.yukawa.chain.base.core.domain.change.ChangeFilter;
import inc.yukawa.chain.base.core.domain.entity.ChainKey;
import inc.yukawa.chain.base.core.domain.info.Info;
import inc.yukawa.chain.base.core.domain.info.InfoFilter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceUnitUtil;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The image model's jobs on Hibernate with in-memory H2, through the persistence unit of the example.
 */
class ImageTest {
    private static EntityManagerFactory emf;

    @BeforeAll
    static void start() {
        emf = Persistence.createEntityManagerFactory("chain-image");
    }

    @AfterAll
    static void stop() {
        emf.close();
    }

    private static Image image(String category, String mime) {
        Image image = new Image();
        image.setCategory(category);
        image.setMime(mime);
        return image;
    }

    /**
     * Keys built here for the same id are equal by value, so a fresh one can be compared with one
     * that was loaded.
     */
    private static ChainKey related(String id) {
        ChainKey related = new ChainKey();
        related.setModule("shop");
        related.setEntity("product");
        related.setId(id);
        return related;
    }

    @Test
    void savesMetadataWithSequenceIdAndReadsItBack() {
        Image image = image("product", "image/png");
        image.setPosition(2);
        image.setRelated(related("7"));
        Info info = new Info();
        info.setName("Front");
        info.setDesc("front view");
        image.setInfo(info);
        Change created = new Change();
        created.setUser("ann");
        created.setDate(Instant.parse("2026-01-02T03:04:05Z"));
        image.setCreated(created);
        Change change = new Change();
        change.setUser("bob");
        change.setDate(Instant.parse("2026-02-03T04:05:06Z"));
        image.setChange(change);
        Integer id = ImageExample.store(emf, image, new byte[] {1});
        // The second store follows at once, so the sequence hands out the next id; it stores no
        // data, so all four bodies get null.
        assertEquals(id + 1, ImageExample.store(emf, image("product", "image/gif")));

        EntityManager em = emf.createEntityManager();
        Image found = em.find(Image.class, id);
        // List.of throws NullPointerException on a null element, so a lost value fails with that
        // exception rather than a plain mismatch.
        assertEquals(List.of("image/png", "product", 2), List.of(found.getMime(), found.getCategory(), found.getPosition()));
        assertEquals(related("7"), found.getRelated());
        // Info and Change compare field by field; the instants are whole seconds, so the round
        // trip has no precision to drop.
        assertEquals(info, found.getInfo());
        assertEquals(created, found.getCreated());
        assertEquals(change, found.getChange());
        em.close();
    }

    @Test
    void storesEachSizeInTheRowAndLoadsItLazily() {
        // Four distinct lengths, so a body loaded into the wrong size fails the array check.
        byte[][] data = {{1, 2, 3}, {4}, {5, 6}, {7, 8, 9, 10}};
        Integer id = ImageExample.store(emf, image("gallery", "image/jpeg"), data);

        EntityManager em = emf.createEntityManager();
        PersistenceUnitUtil util = emf.getPersistenceUnitUtil();
        Image found = em.find(Image.class, id);
        ImageBody[] bodies = {
            found.getImage(), found.getThumbnailSmall(), found.getThumbnailMedium(), found.getThumbnailLarge()
        };
        for (int i = 0; i < bodies.length; i++) {
            assertFalse(util.isLoaded(bodies[i]), "size " + i + " loaded before use");
            assertArrayEquals(data[i], bodies[i].getData());
            assertTrue(util.isLoaded(bodies[i]));
            // The next body must still be unloaded after this one is fetched, which shows each
            // size loads on its own; i == 3 short-circuits so index 4 is never read.
            assertTrue(i == 3 || !util.isLoaded(bodies[i + 1]), "next size loaded along");
        }
        em.close();
    }

    @Test
    void queriesByTheFilledMetamodel() {
        Integer id = ImageExample.store(emf, image("banner", "image/svg+xml"), new byte[] {42});
        ImageExample.store(emf, image("banner", "image/png"));
        // Each later image breaks one criterion: banner/png fails the mime, icon/svg+xml fails the
        // category, so only the first matches.
        ImageExample.store(emf, image("icon", "image/svg+xml"));

        EntityManager em = emf.createEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Image> query = cb.createQuery(Image.class);
        Root<Image> root = query.from(Image.class);
        // root.get takes either a metamodel attribute or an attribute name, and both forms are
        // used here.
        query.where(cb.equal(root.get(Image_.category), "banner"), cb.equal(root.get(Image_.MIME), "image/svg+xml"));
        assertEquals(List.of(id), em.createQuery(query).getResultList().stream().map(Image::getImageId).toList());

        CriteriaQuery<ImageBody.Orig> bodies = cb.createQuery(ImageBody.Orig.class);
        Root<ImageBody.Orig> body = bodies.from(ImageBody.Orig.class);
        // The original body is queried as an entity of its own, and getSingleResult requires
        // exactly one row for the id.
        bodies.where(cb.equal(body.get(ImageBody_.imageId), id));
        assertArrayEquals(new byte[] {42}, em.createQuery(bodies).getSingleResult().getData());
        em.close();
    }

    @Test
    void filterIsASerializableValue() throws Exception {
        ImageFilter filter = new ImageFilter();
        filter.setCategory("product");
        filter.setImageIds(Set.of(1, 2));
        filter.setFetchBody(ImageSize.SMALL);
        filter.setRelated(related("7"));
        filter.setInfo(new InfoFilter());
        // Every field is set, nested filters included, so the round trip covers each of them.
        filter.setCreated(new ChangeFilter());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(filter);
        }
        // Java serialization writes the filter to bytes and reads a separate copy back.
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(filter, copy);
        assertEquals(filter.hashCode(), copy.hashCode());
        // The string must show both the EntityFilter part and the related key's id.
        assertTrue(filter.toString().contains("EntityFilter") && filter.toString().contains("id=7"), filter.toString());

        ((ImageFilter) copy).setRelated(related("8"));
        // Only the related key differs now, so related takes part in equals.
        assertNotEquals(filter, copy);
    }

    @Test
    void equalityGoesByIdAndSize() {
        Image one = new Image();
        Image other = new Image();
        // Two images without ids are unequal, while the same id makes them equal.
        assertNotEquals(one, other);
        one.setImageId(5);
        other.setImageId(5);
        assertEquals(one, other);

        assertNotEquals(new ImageBody.ThumbSmall(5, null), new ImageBody.ThumbLarge(5, null));
        // The same id with a different size is unequal; the same size and id is equal whatever the
        // data.
        assertEquals(new ImageBody.ThumbSmall(5, null), new ImageBody.ThumbSmall(5, new byte[] {1}));
    }

    @Test
    void keyAndHashOutlivePersist() {
        Image image = image("avatar", "image/png");
        // The set hashes the image while its key is still null.
        Set<Image> set = new HashSet<>(Set.of(image));
        assertNull(image.key());
        Integer id = ImageExample.store(emf, image);
        assertEquals(id, image.key());
        // Still found after the id was assigned, so the hash did not change when persist gave the
        // image its key.
        assertTrue(set.contains(image));
    }
}
