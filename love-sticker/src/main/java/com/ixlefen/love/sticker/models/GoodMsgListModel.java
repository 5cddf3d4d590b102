/*
 * Holds one message list for an intention: an id and a slug at the top, and a list of Texts
 * entries that each pair a Text record with its Scoring record. Every class here is a plain holder
 * with one getter and one setter per field and no other logic, so values are set from outside and
 * read back unchanged. Texts, Scoring and Text are non-static inner classes, so each instance is
 * tied to an enclosing instance of the class around it. All scalar values are kept as String and
 * all lists as ArrayList.
 */
package com.ixlefen.love.sticker.models;

import java.util.ArrayList;

public class GoodMsgListModel {

    /**
     * Identifier of the intention this list belongs to; Text also carries its own IntentionId and
     * IntentionSlug, and nothing here checks that they agree with this field and Slug.
     */
    private String IntentionId;

    private String Slug;

    /**
     * The field and its element type share the name Texts; Java keeps field names and type names
     * apart, so in expressions the bare name means this field and in type positions it means the
     * inner class.
     */
    private ArrayList<Texts> Texts;

    public String getIntentionId ()
    {
        return IntentionId;
    }

    public void setIntentionId (String IntentionId)
    {
        this.IntentionId = IntentionId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this model; it stays null until setTexts is called.
     */
    public ArrayList<Texts> getTexts() {
        return Texts;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show through
     * getTexts.
     */
    public void setTexts(ArrayList<Texts> texts) {
        Texts = texts;
    }

    public String getSlug ()
    {
        return Slug;
    }

    public void setSlug (String Slug)
    {
        this.Slug = Slug;
    }

    @Override
    public String toString()
    {
        // String concatenation turns null fields into the text null, and the list prints through
        // ArrayList.toString, which calls each entry's toString, so the output nests every Text
        // and Scoring record; the ClassPojo label is the same at every level.
        return "ClassPojo [IntentionId = "+IntentionId+", Texts = "+Texts+", Slug = "+Slug+"]";
    }

    /**
     * One entry of the list: a message with its scoring. As a non-static inner class it has to be
     * created through an enclosing instance, for example outer.new Texts().
     */
    public class Texts
    {
        /**
         * Same naming pattern as the outer list: field Text has type Text and field Scoring has
         * type Scoring, both inner classes declared below.
         */
        private Text Text;

        private Scoring Scoring;

        public Text getText ()
        {
            return Text;
        }

        public void setText (Text Text)
        {
            this.Text = Text;
        }

        public Scoring getScoring ()
        {
            return Scoring;
        }

        public void setScoring (Scoring Scoring)
        {
            this.Scoring = Scoring;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [Text = "+Text+", Scoring = "+Scoring+"]";
        }

        /**
         * Counter and ranking values for one message, all held as String, so a caller that needs
         * numbers has to parse them and deal with null or non-numeric text itself; it is created
         * through a Texts instance.
         */
        public class Scoring
        {
            private String NbDisplays;

            private String Rank;

            private String DenseRank;

            private String NbShares;

            private String Score;

            public String getNbDisplays ()
            {
                return NbDisplays;
            }

            public void setNbDisplays (String NbDisplays)
            {
                this.NbDisplays = NbDisplays;
            }

            public String getRank ()
            {
                return Rank;
            }

            public void setRank (String Rank)
            {
                this.Rank = Rank;
            }

            public String getDenseRank ()
            {
                return DenseRank;
            }

            public void setDenseRank (String DenseRank)
            {
                this.DenseRank = DenseRank;
            }

            public String getNbShares ()
            {
                return NbShares;
            }

            public void setNbShares (String NbShares)
            {
                this.NbShares = NbShares;
            }

            public String getScore ()
            {
                return Score;
            }

            public void setScore (String Score)
            {
                this.Score = Score;
            }

            @Override
            public String toString()
            {
                return "ClassPojo [NbDisplays = "+NbDisplays+", Rank = "+Rank+", DenseRank = "+DenseRank+", NbShares = "+NbShares+", Score = "+Score+"]";
            }
        }

        /**
         * Full record of one message, with Content and Abstract plus the descriptive fields below.
         * Its four list fields (SuggestedImages, AvailableCultures, TagIds, OtherRealizationIds)
         * start as null and are stored and returned by reference.
         */
        public class Text
        {
            private String Updated;

            private String Culture;

            private String ReferenceUrl;

            private String IsQuote;

            private String Author;

            private String ImageUrl;

            private ArrayList<String> AvailableCultures;

            private String Impersonal;

            /**
             * Inside Text this name hides GoodMsgListModel's own IntentionId field, so reaching
             * the outer value needs GoodMsgListModel.this.IntentionId.
             */
            private String IntentionId;

            private String Sender;

            private String Created;

            private String Target;

            private String IntentionSlug;

            private ArrayList<String> TagIds;

            private String Content;

            private String IntentionPrototypeSlug;

            private String IntentionLabel;

            private String SortBy;

            private String Status;

            private String PoliteForm;

            private String PrototypeId;

            private String Proximity;

            private ArrayList<String> OtherRealizationIds;

            private String TextId;

            private String Abstract;

            private ArrayList<String> SuggestedImages;

            public String getUpdated ()
            {
                return Updated;
            }

            public void setUpdated (String Updated)
            {
                this.Updated = Updated;
            }

            public String getCulture ()
            {
                return Culture;
            }

            public void setCulture (String Culture)
            {
                this.Culture = Culture;
            }

            public ArrayList<String> getSuggestedImages ()
            {
                return SuggestedImages;
            }

            public void setSuggestedImages (ArrayList<String> SuggestedImages)
            {
                this.SuggestedImages = SuggestedImages;
            }

            public String getReferenceUrl ()
            {
                return ReferenceUrl;
            }

            public void setReferenceUrl (String ReferenceUrl)
            {
                this.ReferenceUrl = ReferenceUrl;
            }

            public String getIsQuote ()
            {
                return IsQuote;
            }

            public void setIsQuote (String IsQuote)
            {
                this.IsQuote = IsQuote;
            }

            public String getAuthor ()
            {
                return Author;
            }

            public void setAuthor (String Author)
            {
                this.Author = Author;
            }

            public String getImageUrl ()
            {
                return ImageUrl;
            }

            public void setImageUrl (String ImageUrl)
            {
                this.ImageUrl = ImageUrl;
            }

            public ArrayList<String> getAvailableCultures ()
            {
                return AvailableCultures;
            }

            public void setAvailableCultures (ArrayList<String> AvailableCultures)
            {
                this.AvailableCultures = AvailableCultures;
            }

            public String getImpersonal ()
            {
                return Impersonal;
            }

            public void setImpersonal (String Impersonal)
            {
                this.Impersonal = Impersonal;
            }

            public String getIntentionId ()
            {
                return IntentionId;
            }

            public void setIntentionId (String IntentionId)
            {
                this.IntentionId = IntentionId;
            }

            public String getSender ()
            {
                return Sender;
            }

            public void setSender (String Sender)
            {
                this.Sender = Sender;
            }

            public String getCreated ()
            {
                return Created;
            }

            public void setCreated (String Created)
            {
                this.Created = Created;
            }

            public String getTarget ()
            {
                return Target;
            }

            public void setTarget (String Target)
            {
                this.Target = Target;
            }

            public String getIntentionSlug ()
            {
                return IntentionSlug;
            }

            public void setIntentionSlug (String IntentionSlug)
            {
                this.IntentionSlug = IntentionSlug;
            }

            public ArrayList<String> getTagIds ()
            {
                return TagIds;
            }

            public void setTagIds (ArrayList<String> TagIds)
            {
                this.TagIds = TagIds;
            }

            public String getContent ()
            {
                return Content;
            }

            public void setContent (String Content)
            {
                this.Content = Content;
            }

            public String getIntentionPrototypeSlug ()
            {
                return IntentionPrototypeSlug;
            }

            public void setIntentionPrototypeSlug (String IntentionPrototypeSlug)
            {
                this.IntentionPrototypeSlug = IntentionPrototypeSlug;
            }

            public String getIntentionLabel ()
            {
                return IntentionLabel;
            }

            public void setIntentionLabel (String IntentionLabel)
            {
                this.IntentionLabel = IntentionLabel;
            }

            public String getSortBy ()
            {
                return SortBy;
            }

            public void setSortBy (String SortBy)
            {
                this.SortBy = SortBy;
            }

            public String getStatus ()
            {
                return Status;
            }

            public void setStatus (String Status)
            {
                this.Status = Status;
            }

            public String getPoliteForm ()
            {
                return PoliteForm;
            }

            public void setPoliteForm (String PoliteForm)
            {
                this.PoliteForm = PoliteForm;
            }

            public String getPrototypeId ()
            {
                return PrototypeId;
            }

            public void setPrototypeId (String PrototypeId)
            {
                this.PrototypeId = PrototypeId;
            }

            public String getProximity ()
            {
                return Proximity;
            }

            public void setProximity (String Proximity)
            {
                this.Proximity = Proximity;
            }

            public ArrayList<String> getOtherRealizationIds ()
            {
                return OtherRealizationIds;
            }

            public void setOtherRealizationIds (ArrayList<String> OtherRealizationIds)
            {
                this.OtherRealizationIds = OtherRealizationIds;
            }

            public String getTextId ()
            {
                return TextId;
            }

            public void setTextId (String TextId)
            {
                this.TextId = TextId;
            }

            public String getAbstract ()
            {
                return Abstract;
            }

            public void setAbstract (String Abstract)
            {
                this.Abstract = Abstract;
            }

            @Override
            public String toString()
            {
                // Prints the fields in an order that differs from their declarations; as in the
                // other toString methods, nulls appear as null and lists print through
                // ArrayList.toString.
                return "ClassPojo [Updated = "+Updated+", Culture = "+Culture+", SuggestedImages = "+SuggestedImages+", ReferenceUrl = "+ReferenceUrl+", IsQuote = "+IsQuote+", Author = "+Author+", ImageUrl = "+ImageUrl+", AvailableCultures = "+AvailableCultures+", Impersonal = "+Impersonal+", IntentionId = "+IntentionId+", Sender = "+Sender+", Created = "+Created+", Target = "+Target+", IntentionSlug = "+IntentionSlug+", TagIds = "+TagIds+", Content = "+Content+", IntentionPrototypeSlug = "+IntentionPrototypeSlug+", IntentionLabel = "+IntentionLabel+", SortBy = "+SortBy+", Status = "+Status+", PoliteForm = "+PoliteForm+", PrototypeId = "+PrototypeId+", Proximity = "+Proximity+", OtherRealizationIds = "+OtherRealizationIds+", TextId = "+TextId+", Abstract = "+Abstract+"]";
            }
        }


    }


}
