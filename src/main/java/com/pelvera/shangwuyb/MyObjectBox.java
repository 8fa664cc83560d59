/*
 * Builds the ObjectBox store builder for the two entities the app stores. builder() passes the
 * byte model from getModel() to a new BoxStoreBuilder and then registers the generated info class
 * of NewsBean and QuestionModel. getModel() records the last entity, index and relation ids, then
 * declares each entity with its properties, each given an id and uid pair.
 */
package com.pelvera.shangwuyb;

import com.pelvera.shangwuyb.data.NewsBean_;
import com.pelvera.shangwuyb.manager.objectbox.QuestionModel_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Registers the ObjectBox entities and builds their model.
 */
public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The two entities registered here are the same two declared in getModel().
        builder.entity(NewsBean_.__INSTANCE);
        builder.entity(QuestionModel_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last ids are set before any entity is declared. The entity pair given here repeats
        // NewsBean's id below, and the index pair repeats its contentId index.
        modelBuilder.lastEntityId(3, 7923791925105631104L);
        modelBuilder.lastIndexId(2, 743222339006517944L);
        modelBuilder.lastRelationId(0, 0L);

        // ENTITY NewsBean
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NewsBean")
                .id(3, 7923791925105631104L).lastPropertyId(10, 723303926305540897L);
        entityBuilder.flags(1);
        entityBuilder.property("_id", 6).id(6, 319864231435065019L).flags(1);
        // contentId is the only property given an index id, and that id matches lastIndexId above.
        entityBuilder.property("contentId", 9).id(7, 5547291892095661486L).flags(2048).indexId(2, 743222339006517944L);
        entityBuilder.property("url", 9).id(8, 699947521467467110L);
        entityBuilder.property("alert", 9).id(9, 1557156260553537861L);
        entityBuilder.property("creatdate", 9).id(10, 723303926305540897L);
        // entityDone() closes the NewsBean builder before the entityBuilder variable is reused for
        // the next entity.
        entityBuilder.entityDone();

        // ENTITY QuestionModel
        entityBuilder = modelBuilder.entity("QuestionModel")
                .id(1, 5872012247791932941L).lastPropertyId(4, 7816730050807863577L);
        entityBuilder.flags(1);
        entityBuilder.property("projectId", 6).id(1, 5345203259680003115L).flags(129);
        entityBuilder.property("questionId", 9).id(2, 3203026284341601572L);
        entityBuilder.property("optionId", 9).id(3, 5296468132946841966L);
        entityBuilder.property("Type", 9).id(4, 7816730050807863577L);
        entityBuilder.entityDone();

        // The bytes returned here are what builder() hands to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
